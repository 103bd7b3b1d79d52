/*
 * Maps one device group from JSON. Its two lookups return the first matching `DeviceDetail`, or an
 * empty `DeviceDetail()` when nothing matches.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class DeviceGroupDetails (
    @Json(name = "averagerating") val averagerating: String? = "",
    @Json(name = "deviceDetails") val deviceDetails: List<DeviceDetail> = emptyList(),
    @Json(name = "groupId") val groupId: String = "",
    @Json(name = "groupName") val groupName: String = "",
    @Json(name = "deviceTitle") val deviceTitle: String? = "",
    @Json(name = "deviceManufacturer") val deviceManufacturer: String? = "",
    @Json(name = "deviceSubTitle") val deviceSubTitle: String? = "",
    @Json(name = "reviewcount") val reviewcount: String = ""
) {

    /**
     * Returns the first detail that has a colour entry with this `ensembleId`. The `return` inside
     * the `forEach` lambdas leaves this function as soon as one matches.
     */
    fun getDeviceDetailForEnsembleId(ensembleId: String?): DeviceDetail {
        deviceDetails.forEach { detail -> detail.skuColorData.forEach { if (it.ensembleId == ensembleId) return detail } }
        return DeviceDetail()
    }

    /**
     * Compares `deviceId` for exact equality. With no match, the result's `isDefault()` is true.
     */
    fun getDeviceDetailForProductId(productId: String): DeviceDetail {
        return deviceDetails.find{ it.deviceId == productId } ?: DeviceDetail()
    }

    /**
     * True for the empty fallback group that `DeviceDetailsResponse` returns on a miss, and also
     * for any parsed group whose `groupId` is empty.
     */
    fun isDefault() = groupId.isEmpty()
}
