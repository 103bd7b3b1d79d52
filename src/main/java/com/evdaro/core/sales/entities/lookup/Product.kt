package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json as g_2

/**
 * No field is nullable or defaulted, so all three must be supplied to construct one.
 */
data class Product(
    @g_2(name = "defaultItemId")
    val defaultItemId: String,
    @g_2(name = "items")
    val items: List<DeviceItem>,
    @g_2(name = "productId")
    val productId: String
)
