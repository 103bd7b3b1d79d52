/*
 * Action that, when run, writes a debug log line under the "amk" tag saying a message was saved.
 */
package com.evdaro.app.ui.support.chat

import com.evdaro.app.util.AppLogger
import io.reactivex.functions.Action

class LogSavedAction : Action {
    @Throws(Exception::class)
    override fun run() {
        AppLogger.logDebug("amk", "Presenter ROOM - message saved")
    }
}
