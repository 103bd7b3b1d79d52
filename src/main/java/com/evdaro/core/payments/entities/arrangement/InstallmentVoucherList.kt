/*
 * Wraps a nullable list of InstallmentVoucherInfo entries, null by default.
 */
package com.evdaro.core.payments.entities.arrangement

data class InstallmentVoucherList(
  val installmentVoucherInfo: List<InstallmentVoucherInfo>? = null
)
