/*
 * Maps JSON device category labels to constants via their @Json names.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json

enum class SalesDeviceType {
    @Json(name = "Home Office")
    HOME_OFFICE,
    @Json(name = "Data Card")
    DATA_CARD,
    @Json(name = "Laptops")
    LAPTOP,
    @Json(name = "Featured Phone")
    FEATURED_PHONE,
    @Json(name = "Tablets")
    TABLET,
    @Json(name = "Smart Phones")
    SMART_PHONE,
    @Json(name = "wearable")
    WEARABLE,
    @Json(name = "Connected Device with Voice")
    CONNECTED_DEVICE,
    UNKNOWN
}
