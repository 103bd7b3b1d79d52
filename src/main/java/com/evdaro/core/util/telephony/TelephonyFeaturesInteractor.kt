/*
 * Declares one check that answers, for a list of telephony features, with a single Boolean.
 */
package com.evdaro.core.util.telephony

interface TelephonyFeaturesInteractor {
    fun hasFeatures(telephonyFeatures: List<TelephonyFeature>): Boolean
}
