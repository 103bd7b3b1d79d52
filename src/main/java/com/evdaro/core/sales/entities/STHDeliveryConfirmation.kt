/*
 * Extends STHDelivery with a nullable shipping address and shipping option details.
 */
package com.evdaro.core.sales.entities

interface STHDeliveryConfirmation : STHDelivery {
    val shippingAddress: Address?
    val descriptionOfShippingOption: String?
    val shippingDuration: String?
    val shippingOptionCode: String?
}
