package com.evdaro.core.aem.entities

/**
 * Enum class representing different types of merchandising offers.
 */
enum class MerchandisingOfferType {
    /**
     * Represents an offer related to an account.
     */
    account,

    /**
     * Represents an offer related to a subscriber.
     */
    subscriber,

    /**
     * Represents an unknown merchandising offer type.
     */
    unknown
}
