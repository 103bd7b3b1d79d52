package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as JsonName

/**
 * Every property starts as null and stays null until it is assigned.
 */
class NewCreditCard {
    @JsonName(name = "creditCards")
    var creditCards: List<CreditCardOptionsType>? = null

    @JsonName(name = "defaultNewPaymentAddress")
    var defaultNewPaymentAddress: Address? = null

    @JsonName(name = "newPaymentAddressType")
    var newPaymentAddressType: AddressStatusType? = null

}
