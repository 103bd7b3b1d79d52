package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * Every field has a default, so omitted ones become "Browse devices" or empty lists.
 */
data class MultiDeviceShop(
    @g_2(name = "shopBrwsDvcsLbl") val shopBrwsDvcsLbl: String = "Browse devices",
    @g_2(name = "sorting") val sorting: List<SortOption> = emptyList(),
    @g_2(name = "carousel") val carousel: List<CarouselItem> = emptyList(),
    @g_2(name = "items") val items: List<Item> = emptyList()
)
