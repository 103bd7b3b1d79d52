package com.evdaro.app.analytics

import com.adobe.marketing.mobile.MobileCore
import javax.inject.Inject

/**
 * Configures the analytics service: the debug configuration the settings screen switches, and
 * the advertising id it reports with.
 */
class AdobeConfigWrapper @Inject constructor() {

    fun setDebugConfig(isDebug: Boolean) {
        DebugConfig.enabled = isDebug
        MobileCore.updateConfiguration(mapOf("debug" to isDebug))
    }

    object DebugConfig {
        @JvmStatic
        var enabled: Boolean = false

        @JvmStatic
        fun isEnabled(): Boolean = enabled
    }

    /** Hands the advertising id to the analytics service. */
    class Tracker {
        fun track(advertisingId: String?) {
            MobileCore.setAdvertisingIdentifier(advertisingId)
        }
    }

    companion object {
        @JvmField
        val tracker = Tracker()
    }
}
