/*
 * Payment methods; APPLE_PAY and UNKNOWN have no @Json, so Moshi uses their constant names.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

enum class PaymentType {
    @Json(name = "NEW_CARD")
    NEW_CARD,
    @Json(name = "EXISTING_CARD")
    EXISTING_CARD,
    @Json(name = "BILL_TO_ACCOUNT")
    BILL_TO_ACCOUNT,
    APPLE_PAY,
    UNKNOWN
}
