package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * paymentType and both card-info fields are set independently; nothing here keeps them consistent.
 */
class OrderPayment {
    // Payment address
    @g_2(name = "paymentAddress")
    var paymentAddress: Address? = null

    @g_2(name = "paymentType")
    var paymentType: PaymentType? = null

    // Credit Card payment information
    @g_2(name = "orderCreditCardInfo")
    var orderCreditCardInfo: OrderCreditCardInfo? = null

    // Account credit card payment information
    @g_2(name = "accountCreditCardInfo")
    var accountCreditCardInfo: AccountCreditCardInfo? = null
}
