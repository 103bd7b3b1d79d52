/*
 * Collects the choices made during a sales flow in one mutable holder: flow type, amounts due,
 * SKUs, devices, agreement, return, reservation, offers and trade-in. Every field starts null
 * except isTradeIn, which starts false.
 */
package com.evdaro.core.sales.entities

import java.io.Serializable
import java.math.BigDecimal

class SalesInformation {
    var flowType: FlowType? = null

    var dueToday: BigDecimal? = null
    var dueMonthly: BigDecimal? = null

    /**
     * Plan-inclusive counterparts of dueToday and dueMonthly, set separately; nothing here derives
     * one pair from the other.
     */
    var dueTodayWithPlan: BigDecimal? = null
    var dueMonthlyWithPlan: BigDecimal? = null

    var tepSOCSKU: String? = null
    var planSocSku: String? = null
    var serviceSocSku: String? = null

    var currentDeviceName: String? = null
    var currentDeviceSKU: String? = null
    var newDeviceName: String? = null
    var newDeviceSKU: String? = null
    /**
     * The new device's item as the device wall handed it to the product page.
     */
    var newDeviceItem: Serializable? = null

    var agreementOptionName: String? = null
    var agreementOptionCode: String? = null

    var returnOptionCode: String? = null

    var currentSubscriber: String? = null
    var portIn: Boolean? = null

    var reservationItemId: String? = null
    var reservationUid: Int? = null

    var offerPromoCode: String? = null
    var offerGroupCode: String? = null

    /**
     * tradeInProductId and deviceTradeInData are set separately; nothing here keeps them
     * consistent with this flag.
     */
    var isTradeIn = false
    var tradeInProductId: String? = null
    var deviceTradeInData: DeviceTradeInData? = null
}
