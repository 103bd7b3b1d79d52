/*
 * Holds auth confirmation, installment vouchers and fdp voucher fields; each is nullable and
 * defaults to null.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal

import org.threeten.bp.LocalDate

data class CreatePaymentArrangementResponse(
  val authConfirmInfo: AuthConfirmInfo? = null,
  val installmentVoucherList: InstallmentVoucherList? = null,
  val fdpVoucherNumber: String? = null,
  val fdpDate: LocalDate? = null,
  val fdpAmount: BigDecimal? = null
)
