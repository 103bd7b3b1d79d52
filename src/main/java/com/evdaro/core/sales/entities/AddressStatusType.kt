package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Indicates how the credit card billing address should be handled.
 */
enum class AddressStatusType {
    /**
     * A billing address is mandatory to use in the payment.
     */
    @g_2(name = "MANDATORY")
    MANDATORY,

    /**
     * A billing address is NOT mandatory to use in the payment.
     */
    @g_2(name = "OPTIONAL")
    OPTIONAL,

    /**
     * A billing address is NOT supported for payment.
     */
    @g_2(name = "NOT_ALLOWED")
    NOT_ALLOWED,

    /**
     * UNKNOWN has no annotation name, unlike the three values above it.
     */
    UNKNOWN
}
