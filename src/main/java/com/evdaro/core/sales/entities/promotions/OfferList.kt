/*
 * Keeps offer entries in an object rather than a bare list, one level deeper.
 */
package com.evdaro.core.sales.entities.promotions

data class OfferList(
    val offerInfo: List<OfferInfo>
)
