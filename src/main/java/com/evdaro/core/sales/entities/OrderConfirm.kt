/*
 * Order confirmation as Moshi maps it from JSON by each @Json key: cart, both confirmation IDs,
 * contact, delivery, payment, PIN and number setup. Every field is nullable and defaults to null,
 * so a key absent from the payload stays null.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderConfirm {
    @Json(name = "cart")
    var cart: Cart? = null

    @Json(name = "generatedConfirmationId")
    var generatedConfirmationId: String? = null

    @Json(name = "orderConfirmationId")
    var orderConfirmationId: String? = null

    @Json(name = "contact")
    var contact: Contact? = null

    @Json(name = "delivery")
    var delivery: OrderDeliveryReqRes? = null

    @Json(name = "payment")
    var payment: Payment? = null

    @Json(name = "pin")
    var pin: String? = null

    @Json(name = "numberSetupInfo")
    var numberSetupInfo: NumberSetUpInfo? = null

    class Contact {
        @Json(name = "address")
        var address: Address? = null

        /**
         * Fully qualified because the nested Contact class shadows the package-level Contact
         * inside this scope.
         */
        @Json(name = "contact")
        var contact: com.evdaro.core.sales.entities.Contact? = null

        @Json(name = "name")
        var name: Name? = null
    }

}
