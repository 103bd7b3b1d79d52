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
    DINERS_CLUB("diners", 3),

    UNKNOWN("", 9)
}

/**
 * The card type of a whole card number, read by the same digit patterns as the app's card type
 * detector; any other number, or one with spaces or dashes, gives UNKNOWN.
 */
fun getCardTypeByNumber(cardNumber: String): CreditCardType = when {
    Regex("^4[0-9]{12}(?:[0-9]{3})?$").matches(cardNumber) -> CreditCardType.VISA
    Regex("^6(?:011|5[0-9][0-9])[0-9]{12}$").matches(cardNumber) -> CreditCardType.DISCOVER
    Regex("^5[1-5][0-9]{14}$").matches(cardNumber) -> CreditCardType.MASTERCARD
    Regex("^3[47][0-9]{13}$").matches(cardNumber) -> CreditCardType.AMEX
    else -> CreditCardType.UNKNOWN
}
