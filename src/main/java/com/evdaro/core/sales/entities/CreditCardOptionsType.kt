/*
 * Maps JSON card labels such as "MasterCard" or "Diners" onto constants, and pairs each with a
 * CreditCardType and an image name.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

enum class CreditCardOptionsType(
    private val creditCardType: CreditCardType,
    private val imageName: String
) {
    @Json(name = "Discover")
    DISCOVER(CreditCardType.DISCOVER, "discover"),
    @Json(name = "MasterCard")
    MASTERCARD(CreditCardType.MASTERCARD, "mastercard"),
    @Json(name = "Amex")
    AMEX(CreditCardType.AMEX, "amex"),
    @Json(name = "Visa")
    VISA(CreditCardType.VISA, "visa"),
    @Json(name = "Diners")
    DINERS_CLUB(CreditCardType.DINERS_CLUB, "diners"),
    /**
     * This constant has no JSON name and an empty image name.
     */
    UNKNOWN(CreditCardType.UNKNOWN, "")
}
