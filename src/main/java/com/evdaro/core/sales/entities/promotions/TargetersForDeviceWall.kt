/*
 * Wraps the JSON targeters array as DeviceWallTargeter entries; the list is non-null.
 */
package com.evdaro.core.sales.entities.promotions

import com.squareup.moshi.Json

data class TargetersForDeviceWall(
    @Json(name = "targeters") val targeters: List<DeviceWallTargeter>
)
