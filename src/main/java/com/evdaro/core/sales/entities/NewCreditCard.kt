/*
 * Mutable Moshi-mapped holder for card options and a default payment address with its type. Every
 * field stays null until set.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class NewCreditCard {
    @Json(name = "creditCards")
    var creditCards: List<CreditCardOptionsType>? = null

    @Json(name = "defaultNewPaymentAddress")
    var defaultNewPaymentAddress: Address? = null

    @Json(name = "newPaymentAddressType")
    var newPaymentAddressType: AddressStatusType? = null

}
