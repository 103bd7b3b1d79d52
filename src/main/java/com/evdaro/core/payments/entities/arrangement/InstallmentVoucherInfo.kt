/*
 * Links a nullable installment due date to a nullable voucher number.
 */
package com.evdaro.core.payments.entities.arrangement

import org.threeten.bp.LocalDate

data class InstallmentVoucherInfo(
  val installmentDueDate: LocalDate? = null,
  val voucherNumber: String? = null
)
