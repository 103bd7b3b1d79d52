/*
 * A mutable request body for a new payment method; it carries name rather than nameOnCard, a
 * Boolean ownership flag and billing address fields.
 */
package com.evdaro.core.payments.entities

/*
 * Description:
 *      This model is used in sending and receiving information
 *      to the backend.
 */
class PaymentMethodPost {

    var routingNumber: String? = null

    var paymentMethodToken: String? = null

    var nickname: String? = null
    var name: String? = null

    var type: PaymentMethod.TypeEnum = PaymentMethod.TypeEnum.CREDIT_CARD

    var number: String = ""

    var isPrimary: Boolean = false

    var isAutopay: Boolean? = false

    var isPinlessDebit: Boolean? = false

    var expDate: String? = null

    var zip: String? = null

    var securityCode: String? = null

    /**
     * Nullable Boolean, so unlike PoofType it cannot carry a separate undefined state.
     */
    var isCardAOOwned: Boolean? = false

    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
}
