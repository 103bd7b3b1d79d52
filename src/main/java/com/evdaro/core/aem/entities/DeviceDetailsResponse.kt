/*
 * Looks up a device group, a device detail or a colour entry in a list of groups parsed from JSON,
 * by ensemble id or product id. Each search walks the groups in list order and takes the first
 * match. A miss never returns null: it returns an empty default object, which its `isDefault`
 * reports.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class DeviceDetailsResponse(
    @Json(name = "devices") val devices: List<DeviceGroupDetails> = emptyList()
) {
    /**
     * On a miss, the search continues inside an empty default group, so the result is
     * `DeviceDetail()`.
     */
    fun getDeviceDetailForEnsembleId(ensembleId: String?): DeviceDetail {
        return getDeviceGroupForEnsembleId(ensembleId).getDeviceDetailForEnsembleId(ensembleId)
    }

    fun getDeviceDetailForProductId(productId: String): DeviceDetail {
        return getDeviceGroupForProductId(productId).getDeviceDetailForProductId(productId)
    }

    /**
     * `return group` inside the nested `forEach` lambdas returns from this function, so the search
     * stops at the first group that owns the ensemble id.
     */
    fun getDeviceGroupForEnsembleId(ensembleId: String?): DeviceGroupDetails {
        devices.forEach { group -> group.deviceDetails.forEach { detail -> detail.skuColorData.forEach { if (it.ensembleId == ensembleId) return group } } }
        return DeviceGroupDetails()
    }

    fun getDeviceGroupForProductId(productId: String): DeviceGroupDetails {
        devices.forEach { group -> group.deviceDetails.forEach { if (it.deviceId == productId) return group } }
        return DeviceGroupDetails()
    }

    /**
     * When a step finds nothing, the next step gets an empty default, and the chain ends in
     * `SkuColorData()`.
     */
    fun getSkuColorDataForEnsembleId(ensembleId: String?): SkuColorData {
        return getDeviceGroupForEnsembleId(ensembleId).getDeviceDetailForEnsembleId(ensembleId).getSkuColorDataForEnsembleId(ensembleId)
    }

    fun isDefault() = devices.isEmpty()
}
