/*
 * Bundles one order's cart summary: its ID, payment, contact, shipping, cart, and device and terms
 * agreement templates, each a mutable nullable field that starts null under a matching JSON key.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderCartSummaryDetails {
    @Json(name = "orderId")
    var orderId: String? = null

    @Json(name = "payment")
    var payment: OrderPayment? = null

    @Json(name = "contact")
    var contact: CartSummaryContact? = null

    @Json(name = "shipping")
    var shipping: OrderDeliveryReqRes? = null

    @Json(name = "cart")
    var cart: Cart? = null

    @Json(name = "devicesAgreements")
    var devicesAgreements: DeviceAgreementTemplates? = null

    @Json(name = "termsAgreements")
    var termsAgreements: AgreementTemplates? = null
}
