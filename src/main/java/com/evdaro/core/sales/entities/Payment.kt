/*
 * Payment section of an OrderConfirm; paymentType is a plain string here, not the PaymentType
 * enum.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class Payment {
    @Json(name = "paymentType")
    var paymentType: String? = null

    //Billing Credit Card Info
    @Json(name = "cardEphemeralToken")
    var cardEphemeralToken: String? = null
    @Json(name = "cardNumber")
    var cardNumber: String? = null
    @Json(name = "cardType")
    var cardType: String? = null
}
