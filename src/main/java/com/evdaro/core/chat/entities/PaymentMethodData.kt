/*
 * Reads a payment method's fields from a string-keyed map: each property looks up the key with its
 * own name on every read, giving false or an empty string when the key is absent.
 */
package com.evdaro.core.chat.entities

class PaymentMethodData(val map: Map<String, Any?>) {
    /**
     * A present value of another type fails with ClassCastException only when the property is
     * read.
     */
    val autopay: Boolean by map.withDefault { false }
    val expiryDate: String by map.withDefault { "" }
    val methodLogo: String by map.withDefault { "" }
    val methodDetails: String by map.withDefault { "" }
    val methodNumber: String by map.withDefault { "" }
    val nickname: String by map.withDefault { "" }
    val primary: Boolean by map.withDefault { false }
    val value: String by map.withDefault { "" }
    val zipCode: String by map.withDefault { "" }
}
