/*
 * Installment amount, zero by default, with nullable start and end dates.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal

import org.threeten.bp.LocalDate

data class InstallmentInfo(
  val instAmt: BigDecimal = BigDecimal.ZERO,
  val instStartDate: LocalDate? = null,
  val instEndDate: LocalDate? = null
)
