package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * All fields are nullable Strings or enums; expirationDate has no format enforced here.
 */
class OrderCreditCardInfo {
    @g_2(name = "cardEphemeralToken")
    var cardEphemeralToken: String? = null

    @g_2(name = "cardNumber")
    var cardNumber: String? = null

    @g_2(name = "creditCardType")
    var creditCardType: CreditCardType? = null

    @g_2(name = "expirationDate")
    var expirationDate: String? = null

    @g_2(name = "nameOnCard")
    var nameOnCard: String? = null

    @g_2(name = "securityCode")
    var securityCode: String? = null
}
