/*
 * Maps one device from JSON, and every field has a default, so `DeviceDetail()` has an empty
 * `deviceId`. The lookups in this file and in the group and response classes return that default
 * instead of null, and `isDefault` detects it.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class DeviceDetail (
    @Json(name = "deviceId") val deviceId: String = "",
    @Json(name = "deviceLongDescription") val deviceLongDescription: String? = null,
    @Json(name = "skuColorData") val skuColorData: List<SkuColorData> = emptyList(),
    @Json(name = "storageUnit") val storageUnit: Int? = 0,
    @Json(name = "storageValue") val storageValue: String? = "",
    @Json(name = "techSpecList") val techSpecList: List<TechSpec>? = null,
    @Json(name = "whatInTheBox") val whatInTheBox: String? = null

) {
    /**
     * Puts the unit straight before the value, and a null becomes empty. For example, 64 and "GB"
     * give "64GB".
     */
    val formattedStorage: String
        get() = "${storageUnit ?: ""}${storageValue ?: ""}"

    /**
     * Same, but with a space between, so "64 GB". If both are null the result is a single space.
     */
    val formattedStorage2: String
        get() = "${storageUnit ?: ""} ${storageValue ?: ""}"

    fun getSkuColorDataForEnsembleId(ensembleId: String?): SkuColorData {
        return skuColorData.find { it.ensembleId == ensembleId } ?: SkuColorData()
    }

    /**
     * True for the fallback built by failed lookups, and also for any parsed device whose
     * `deviceId` is empty.
     */
    fun isDefault() = deviceId.isEmpty()
}
