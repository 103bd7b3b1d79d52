/*
 * Holds one-letter code constants and a mutable type string shared through this singleton.
 */
package com.evdaro.core.billing.entities

object AddressUpdateType {
    var type: String? = null
    const val APPLY_TO_ALL_SUBSCRIBERS = "A"
    const val APPLY_TO_SPECIFIED_SUBSCRIBERS = "M"
    const val APPLY_TO_BILLING_ADDRESS_ONLY = "O"
}
