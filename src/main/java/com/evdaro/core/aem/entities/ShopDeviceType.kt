/*
 * Pairs each shop device category with its device-type name and analytics label; PHONES has an
 * empty analytics label.
 */
package com.evdaro.core.aem.entities

enum class ShopDeviceType(
    val deviceTypeName: String,
    val analyticsTypeName: String
) {
    PHONES("phone", ""),
    TABLETS("tablet", "Tablets"),
    WEARABLES("watch", "Watches"),
    HOTSPOTS("device", "Other"),
    UNKNOWN("unknown", "Unknown")
}
