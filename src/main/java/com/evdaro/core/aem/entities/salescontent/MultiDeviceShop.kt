/*
 * Holds multi-device shop content read from JSON: a browse-devices label plus sorting, carousel
 * and item lists, each empty by default.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class MultiDeviceShop(
    @Json(name = "shopBrwsDvcsLbl") val shopBrwsDvcsLbl: String = "Browse devices",
    @Json(name = "sorting") val sorting: List<SortOption> = emptyList(),
    @Json(name = "carousel") val carousel: List<CarouselItem> = emptyList(),
    @Json(name = "items") val items: List<Item> = emptyList()
)
