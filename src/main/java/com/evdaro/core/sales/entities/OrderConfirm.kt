package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Every field is nullable and starts as null, so a partly filled confirmation can be represented.
 */
class OrderConfirm {
    @g_2(name = "cart")
    var cart: Cart? = null

    @g_2(name = "generatedConfirmationId")
    var generatedConfirmationId: String? = null

    @g_2(name = "orderConfirmationId")
    var orderConfirmationId: String? = null

    @g_2(name = "contact")
    var contact: Contact? = null

    @g_2(name = "delivery")
    var delivery: OrderDeliveryReqRes? = null

    @g_2(name = "payment")
    var payment: Payment? = null

    @g_2(name = "pin")
    var pin: String? = null

    @g_2(name = "numberSetupInfo")
    var numberSetupInfo: NumberSetUpInfo? = null

    class Contact {
        @g_2(name = "address")
        var address: Address? = null

        /**
         * Fully qualified because the nested Contact class shadows the top-level Contact inside
         * this class.
         */
        @g_2(name = "contact")
        var contact: com.evdaro.core.sales.entities.Contact? = null

        @g_2(name = "name")
        var name: Name? = null
    }

}
