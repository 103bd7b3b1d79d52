package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * Indicates how the credit card billing address should be handled.
 */
enum class AddressStatusType {
    /**
     * A billing address is mandatory to use in the payment.
     */
    @Json(name = "MANDATORY")
    MANDATORY,

    /**
     * A billing address is NOT mandatory to use in the payment.
     */
    @Json(name = "OPTIONAL")
    OPTIONAL,

    /**
     * A billing address is NOT supported for payment.
     */
    @Json(name = "NOT_ALLOWED")
    NOT_ALLOWED,

    /**
     * UNKNOWN has no annotation name, unlike the three values above it.
     */
    UNKNOWN
}
