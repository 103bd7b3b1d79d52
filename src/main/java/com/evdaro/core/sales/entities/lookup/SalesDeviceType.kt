package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json as g_2

/**
 * Keys keep their spaces and mixed case, and "wearable" alone is lowercase; UNKNOWN has no key.
 */
enum class SalesDeviceType {
    @g_2(name = "Home Office")
    HOME_OFFICE,
    @g_2(name = "Data Card")
    DATA_CARD,
    @g_2(name = "Laptops")
    LAPTOP,
    @g_2(name = "Featured Phone")
    FEATURED_PHONE,
    @g_2(name = "Tablets")
    TABLET,
    @g_2(name = "Smart Phones")
    SMART_PHONE,
    @g_2(name = "wearable")
    WEARABLE,
    @g_2(name = "Connected Device with Voice")
    CONNECTED_DEVICE,
    UNKNOWN
}
