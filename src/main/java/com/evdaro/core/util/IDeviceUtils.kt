/*
 * Exposes two carrier flags and the MCC and MNC strings as read-only values.
 */
package com.evdaro.core.util

interface IDeviceUtils {

    val isCarrierSprint: Boolean

    val isCarrierMagenta: Boolean

    val MCC: String

    val MNC: String

}
