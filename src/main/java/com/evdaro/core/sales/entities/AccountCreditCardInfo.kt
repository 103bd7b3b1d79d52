package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * Every field starts null, so readers must expect any of them to be unset.
 */
class AccountCreditCardInfo {

    /**
     * The full credit card number to use.
     */
    @Json(name = "creditCardNumber")
    var creditCardNumber: String? = null

    /**
     * The card type to use.
     */
    @Json(name = "creditCardType")
    var creditCardType: CreditCardType? = null

    /**
     * The credit card expiration date to use.
     */
    @Json(name = "expirationDate")
    var expirationDate: String? = null

    @Json(name = "zipCode")
    var zipCode: String? = null

    @Json(name = "securityCode")
    var securityCode: String? = null

    /**
     * The annotation name ends in "ID" while the property ends in "Id"; renaming the property
     * leaves that string as is.
     */
    @Json(name = "walletEntryUniqueID")
    var walletEntryUniqueId: String? = null

    @Json(name = "walletPaymentAddressType")
    var walletPaymentAddressType: AddressStatusType? = null

    @Json(name = "defaultWalletAddress")
    var defaultWalletAddress: Address? = null
}
