package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * AMEX expects a 4-digit CVV; DISCOVER, MASTERCARD, VISA and DINERS_CLUB expect 3 digits.
 */
enum class CreditCardType(val imageName: String, val cvvLength:Int) {
    @Json(name = "DISCOVER")
    DISCOVER("discover", 3),

    @Json(name = "MASTERCARD")
    MASTERCARD("mastercard", 3),

    @Json(name = "AMEX")
    AMEX("amex", 4),

    @Json(name = "VISA")
    VISA("visa", 3),

    @Json(name = "DINERS_CLUB")
    DINERS_CLUB("mastercard", 3),

    UNKNOWN("", 9)
}
