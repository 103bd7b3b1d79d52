/*
 * Describes one payment: source, amount, date, method and optional bank or card details, with
 * every field defaulted so the constructor needs no arguments.
 */
package com.evdaro.core.payments.entities.futuredated

import com.evdaro.core.payments.entities.BankInfo
import com.evdaro.core.payments.entities.CardInfo
import com.evdaro.core.payments.entities.FDPPaymentMethod
import com.evdaro.core.payments.entities.FDPPaymentSubMethod
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * paymentDate's default LocalDate.now() is evaluated at each construction, while copy() keeps the
 * existing date.
 */
data class FDPRequestInfo(
    val allowDup: Boolean = false,
    val sourceId: String = "",
    val sourceType: String = "O",
    val paymentMethodToken: String? = null,
    val paymentMethodId: String? = null,
    val paymentAmount: BigDecimal = BigDecimal.ZERO,
    val paymentDate: LocalDate = LocalDate.now(),
    val paymentMethod: FDPPaymentMethod = FDPPaymentMethod.CC,
    val paymentSubMethod: FDPPaymentSubMethod? = null,
    val bankInfo: BankInfo? = null,
    val cardInfo: CardInfo? = null,
)
