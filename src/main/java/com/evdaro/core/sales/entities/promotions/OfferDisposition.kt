/*
 * Wraps one offer disposition request as the only field of the outer object.
 */
package com.evdaro.core.sales.entities.promotions

data class OfferDisposition(
    val offerDispositionRequest: OfferDispositionRequest
)
