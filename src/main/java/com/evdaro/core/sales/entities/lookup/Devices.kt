/*
 * Wraps a JSON object whose nullable devices key holds a list of device groups.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json

data class Devices(@Json(name = "devices") val devices: List<DeviceGroup>?)
