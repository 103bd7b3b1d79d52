/*
 * Holds trade-in result flags, and alternateProductId is the only field that may be null.
 */
package com.evdaro.core.sales.entities.lookup

data class TradeInEligibilityInfo(
    val eligibility: Boolean,
    val appleLocked: Boolean,
    val alternateProductId: String?)
