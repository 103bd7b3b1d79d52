/*
 * Names the three telephony features, CALL, SMS and UNKNOWN, that a feature check accepts.
 */
package com.evdaro.core.util.telephony

enum class TelephonyFeature {
    CALL, SMS, UNKNOWN
}
