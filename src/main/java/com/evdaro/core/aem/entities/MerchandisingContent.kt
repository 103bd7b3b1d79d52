package com.evdaro.core.aem.entities

/**
 * Represents merchandising content.
 */
data class MerchandisingContent(
    /**
     * List of offer details contained in the merchandising content.
     */
    val offerDetails: List<OfferDetails>
)
