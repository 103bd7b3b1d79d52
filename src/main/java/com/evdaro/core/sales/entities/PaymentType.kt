package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * These values are used by OrderPayment.paymentType and by OrderPaymentOptions.type lists.
 */
enum class PaymentType {
    @g_2(name = "NEW_CARD")
    NEW_CARD,
    @g_2(name = "EXISTING_CARD")
    EXISTING_CARD,
    @g_2(name = "BILL_TO_ACCOUNT")
    BILL_TO_ACCOUNT,
    APPLE_PAY,
    UNKNOWN
}
