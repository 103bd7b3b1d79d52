/*
 * Constant names are matched by toString against the strings in OrderStatus lists, so renaming a
 * constant changes which status it matches.
 */
package com.evdaro.core.sales.entities

enum class OrderStatusFieldName {
    CONTACT_INFO,
    BILLING_ADDRESS_INFO,
    SHIPPING_INFO,
    DELIVERY_INFO,
    PAYMENT_INFO,
    DEVICE_AGREEMENT_INFO,
    AGREEMENT_TERMS_INFO,
    PRICING_AGREEMENT_INFO,
    AUTO_UPGRADE_AGREEMENT_INFO,
    HC_QUESTION_RESPONSE_INFO,
    HC_OFFERS_INFO,
    CREDIT_CHECK_INFO,
    NUMBER_SETUP_INFO,
    SECURITY_QUESTION_INFO,
    SECURITY_PIN_INFO,
    UNKNOWN
}
