/*
 * Wraps a deviceDetails JSON list of device groups; unlike Devices, the list cannot be null.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json

data class LookupDevices(
    @Json(name = "deviceDetails")
    val deviceDetails: List<DeviceGroup>
)
