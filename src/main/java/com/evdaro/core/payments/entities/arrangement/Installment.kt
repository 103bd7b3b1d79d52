/*
 * One numbered installment; an omitted due date defaults to the current date at construction.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal

import org.threeten.bp.LocalDate

data class Installment(
  val installmentNumber: Int = 0,
  val installmentAmount: BigDecimal = BigDecimal.ZERO,
  val installmentDueDate: LocalDate = LocalDate.now()
)
