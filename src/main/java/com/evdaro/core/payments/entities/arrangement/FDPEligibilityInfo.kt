/*
 * Flags eligibility, false by default, with a nullable ineligibility reason code and description.
 */
package com.evdaro.core.payments.entities.arrangement

data class FDPEligibilityInfo(
  val eligibilityInd: Boolean = false,
  val ineligibilityReasonCode: String? = null,
  val ineligibilityDesc: String? = null
)
