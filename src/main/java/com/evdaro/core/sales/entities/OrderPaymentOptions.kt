/*
 * Payment choices offered for an order: allowed payment types, new-card data, saved account cards
 * and bill-to-account permission.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderPaymentOptions {
    @Json(name = "type")
    var type: List<PaymentType>? = null

    @Json(name = "newCreditCard")
    var newCreditCard: NewCreditCard? = null

    @Json(name = "accountCreditCards")
    var accountCreditCards: List<AccountCreditCardInfo>? = null

    @Json(name = "isBillToAccountAllowed")
    var isBillToAccountAllowed: Boolean? = null
}
