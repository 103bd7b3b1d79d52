/*
 * Pairs an intent id with the offers and the outcome of each.
 */
package com.evdaro.core.sales.entities.promotions

data class OfferDispositionRequest(
    val intentId: String,
    val offerList: OfferList
)
