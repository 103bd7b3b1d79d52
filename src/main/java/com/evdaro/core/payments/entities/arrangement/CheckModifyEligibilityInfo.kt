/*
 * Carries a payment source ID and a voucher number as non-null strings.
 */
package com.evdaro.core.payments.entities.arrangement

data class CheckModifyEligibilityInfo(
  val paymentSourceId: String = "",
  val voucherNumber: String = ""
)
