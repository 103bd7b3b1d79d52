package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Every section starts null and is set independently, so any may be missing; check each before
 * use.
 */
class OrderCartSummaryDetails {
    @g_2(name = "orderId")
    var orderId: String? = null

    @g_2(name = "payment")
    var payment: OrderPayment? = null

    @g_2(name = "contact")
    var contact: CartSummaryContact? = null

    @g_2(name = "shipping")
    var shipping: OrderDeliveryReqRes? = null

    @g_2(name = "cart")
    var cart: Cart? = null

    @g_2(name = "devicesAgreements")
    var devicesAgreements: DeviceAgreementTemplates? = null

    @g_2(name = "termsAgreements")
    var termsAgreements: AgreementTemplates? = null
}
