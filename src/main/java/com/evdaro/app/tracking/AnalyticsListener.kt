/*
 * Writes each tracked state or action, with its name and context data, to the debug log under the
 * analytics tag.
 */
package com.evdaro.app.tracking

import com.evdaro.app.util.AppLogger

/** Logs each report the tracker sends. */
class AnalyticsListener {

    fun onTracked(kind: String, name: String, contextData: Map<String, String>) {
        AppLogger.logDebug("analytics", "$kind: $name $contextData")
    }

    companion object {
        const val STATE = "state"
        const val ACTION = "action"
    }
}
