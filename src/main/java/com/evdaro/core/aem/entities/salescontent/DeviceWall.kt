/*
 * Holds the text and image paths shown on a device wall, read from JSON through Moshi's @Json
 * names. Every property has a default, so code can build a complete instance with no arguments and
 * override only the fields it needs.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class DeviceWall (
    @Json(name="id") val id: String = "Device Wall",
    @Json(name="xpCompatibleDeviceImage") val xpCompatibleDeviceImage: String = "/dummy/image/path.png",
    @Json(name="dueMonthlyLabel") val dueMonthlyLabel: String = "Monthly",
    @Json(name="promotionStaticLabel") val promotionStaticLabel: String = "Deals available",
    @Json(name="deviceWallText") val deviceWallText: String = "As low as:",
    @Json(name="xpCompatibleDeviceDescription") val xpCompatibleDeviceDescription: String = "Since you are now on the T-mobile network, only compatible devices are being shown",
    @Json(name="jumpBannerMessage") val jumpBannerMessage: String = "Congratulations! Your're upgrading early!",
    @Json(name="jodBannerMessage") val jodBannerMessage: String = "Congratulations! Your're upgrading early!",
    @Json(name="dueTodayLabel") val dueTodayLabel: String = "Today",
    @Json(name="devicesNotAvailable") val devicesNotAvailable: String = "No devices available",
    @Json(name="tmoCompatibleDeviceImage") val tmoCompatibleDeviceImage: String = "",
    @Json(name="tmoCompatibleDeviceDescription") val tmoCompatibleDeviceDescription: String = "T-Mobile Compatible Devices"
)
