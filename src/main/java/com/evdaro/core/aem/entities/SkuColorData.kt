/*
 * Maps one SKU color entry from JSON with every field optional; safeColor gives an empty string
 * when color is missing.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class SkuColorData(
    @Json(name = "color") val color: String? = null,
    @Json(name = "currentShipDate") val currentShipDate: String? = null,
    @Json(name = "ensembleId") val ensembleId: String = "",
    @Json(name = "hexcode") val hexcode: String? = null,
    @Json(name = "image") val image: List<String>? = null,
    @Json(name = "skuImagePath") val skuImagePath: String = "",
    @Json(name = "title") val title: String? = null
) {
    /**
     * Also true when the JSON omits ensembleId, since it then defaults to empty.
     */
    val isDefault: Boolean
        get() = ensembleId.isEmpty()
    val safeColor: String
        get() = color ?: ""
}
