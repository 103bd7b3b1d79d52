/*
 * Five payment sub-method codes, with UNKNOWN as the catch-all.
 */
package com.evdaro.core.payments.entities

enum class FDPPaymentSubMethod {
    VS, MC, AM, DI, UNKNOWN
}
