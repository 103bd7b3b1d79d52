package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json as g_2

/**
 * deviceDetails is non-null, but nothing here keeps it from being empty.
 */
data class LookupDevices(
    @g_2(name = "deviceDetails")
    val deviceDetails: List<DeviceGroup>
)
