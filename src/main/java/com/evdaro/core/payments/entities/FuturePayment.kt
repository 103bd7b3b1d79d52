/*
 * A payment tied to a future date: its kind, amount and date are required, while every other
 * detail is nullable and defaults to null.
 */
package com.evdaro.core.payments.entities

import java.math.BigDecimal
import org.threeten.bp.LocalDate

data class FuturePayment(val paymentType: PaymentType,
                         val amount: BigDecimal,
                         val date: LocalDate,
                         val number: String? = null,
                         val creditCardType: PaymentMethod.CreditCardType? = null,
                         val type: PaymentMethod.TypeEnum? = null,
                         val confirmationNumber: String? = null,
                         val paSeqNumber: String? = null,
                         val nickname: String? = null,
                         val paymentMethodId: String? = null,
                         val expDate: String? = null) {
    /**
     * UNKNOWN stands for any kind other than the four named ones.
     */
    enum class PaymentType { SCHEDULED, ARRANGEMENT, AUTOPAY, PROMISE, UNKNOWN }
}
