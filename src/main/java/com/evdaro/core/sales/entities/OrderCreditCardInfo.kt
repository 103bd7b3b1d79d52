/*
 * Card details for an order, mapped from JSON by Moshi; every field is nullable and stays null
 * when its key is missing.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderCreditCardInfo {
    @Json(name = "cardEphemeralToken")
    var cardEphemeralToken: String? = null

    @Json(name = "cardNumber")
    var cardNumber: String? = null

    @Json(name = "creditCardType")
    var creditCardType: CreditCardType? = null

    @Json(name = "expirationDate")
    var expirationDate: String? = null

    @Json(name = "nameOnCard")
    var nameOnCard: String? = null

    @Json(name = "securityCode")
    var securityCode: String? = null
}
