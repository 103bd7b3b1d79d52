package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Every field starts null, so readers must expect any of them to be unset.
 */
class AccountCreditCardInfo {

    /**
     * The full credit card number to use.
     */
    @g_2(name = "creditCardNumber")
    var creditCardNumber: String? = null

    /**
     * The card type to use.
     */
    @g_2(name = "creditCardType")
    var creditCardType: CreditCardType? = null

    /**
     * The credit card expiration date to use.
     */
    @g_2(name = "expirationDate")
    var expirationDate: String? = null

    @g_2(name = "zipCode")
    var zipCode: String? = null

    @g_2(name = "securityCode")
    var securityCode: String? = null

    /**
     * The annotation name ends in "ID" while the property ends in "Id"; renaming the property
     * leaves that string as is.
     */
    @g_2(name = "walletEntryUniqueID")
    var walletEntryUniqueId: String? = null

    @g_2(name = "walletPaymentAddressType")
    var walletPaymentAddressType: AddressStatusType? = null

    @g_2(name = "defaultWalletAddress")
    var defaultWalletAddress: Address? = null
}
