package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * Every property has a default, so the no-argument constructor builds a full instance with
 * built-in label text. Each annotation repeats its property's name, so renaming a property leaves
 * the annotated name as it was.
 */
data class DeviceWall (
    @g_2(name="id") val id: String = "Device Wall",
    @g_2(name="xpCompatibleDeviceImage") val xpCompatibleDeviceImage: String = "/dummy/image/path.png",
    @g_2(name="dueMonthlyLabel") val dueMonthlyLabel: String = "Monthly",
    @g_2(name="promotionStaticLabel") val promotionStaticLabel: String = "Deals available",
    @g_2(name="deviceWallText") val deviceWallText: String = "As low as:",
    @g_2(name="xpCompatibleDeviceDescription") val xpCompatibleDeviceDescription: String = "Since you are now on the T-mobile network, only compatible devices are being shown",
    @g_2(name="jumpBannerMessage") val jumpBannerMessage: String = "Congratulations! Your're upgrading early!",
    @g_2(name="jodBannerMessage") val jodBannerMessage: String = "Congratulations! Your're upgrading early!",
    @g_2(name="dueTodayLabel") val dueTodayLabel: String = "Today",
    @g_2(name="devicesNotAvailable") val devicesNotAvailable: String = "No devices available",
    @g_2(name="tmoCompatibleDeviceImage") val tmoCompatibleDeviceImage: String = "",
    @g_2(name="tmoCompatibleDeviceDescription") val tmoCompatibleDeviceDescription: String = "T-Mobile Compatible Devices"
)
