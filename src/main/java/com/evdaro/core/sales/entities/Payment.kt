package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * paymentType and cardType are plain Strings here, while OrderPayment uses the PaymentType enum.
 */
class Payment {
    @g_2(name = "paymentType")
    var paymentType: String? = null

    //Billing Credit Card Info
    @g_2(name = "cardEphemeralToken")
    var cardEphemeralToken: String? = null
    @g_2(name = "cardNumber")
    var cardNumber: String? = null
    @g_2(name = "cardType")
    var cardType: String? = null
}
