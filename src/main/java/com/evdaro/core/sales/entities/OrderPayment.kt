package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * paymentType and both card-info fields are set independently; nothing here keeps them consistent.
 */
class OrderPayment {
    // Payment address
    @Json(name = "paymentAddress")
    var paymentAddress: Address? = null

    @Json(name = "paymentType")
    var paymentType: PaymentType? = null

    // Credit Card payment information
    @Json(name = "orderCreditCardInfo")
    var orderCreditCardInfo: OrderCreditCardInfo? = null

    // Account credit card payment information
    @Json(name = "accountCreditCardInfo")
    var accountCreditCardInfo: AccountCreditCardInfo? = null
}
