/*
 * Five payment method codes, with UNKNOWN as the catch-all.
 */
package com.evdaro.core.payments.entities

enum class FDPPaymentMethod {
    CC, DB, CP,SP, UNKNOWN
}
