package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

class OrderPaymentOptions {
    @g_2(name = "type")
    var type: List<PaymentType>? = null

    @g_2(name = "newCreditCard")
    var newCreditCard: NewCreditCard? = null

    @g_2(name = "accountCreditCards")
    var accountCreditCards: List<AccountCreditCardInfo>? = null

    /**
     * This is a nullable Boolean, so callers must handle null apart from false.
     */
    @g_2(name = "isBillToAccountAllowed")
    var isBillToAccountAllowed: Boolean? = null
}
