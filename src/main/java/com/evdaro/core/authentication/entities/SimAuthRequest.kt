/*
 * Holds a device token and UICC IMSI, both visible only within the module.
 */
package com.evdaro.core.authentication.entities

data class SimAuthRequest(
    internal val device_token: String,
    internal val uiccImsi: String)
