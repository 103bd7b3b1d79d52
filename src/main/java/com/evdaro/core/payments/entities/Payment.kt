/*
 * Mutable payment details whose properties all start null and are set one by one.
 */
package com.evdaro.core.payments.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

class Payment {
    var zip: String? = null
    /**
     * The JSON key expDate fills this property, kept as raw text rather than a date.
     */
    @Json(name = "expDate")
    var expirationDate: String? = null
    var paymentMethodId: String? = null
    var number: String? = null
    var routingNumber: String? = null
    var type: String? = null
    var creditCardType: String? = null
    @Json(name = "amount")
    var amount: BigDecimal? = null
    /**
     * A nullable Boolean keeps three states: true, false and unset.
     */
    var isCardAOOwned: Boolean? = null
    var sequenceNumber: String? = null
    var isPinlessDebit: Boolean? = null
    var securityCode: String? = null

}
