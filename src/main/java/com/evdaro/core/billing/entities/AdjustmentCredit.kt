/*
 * Immutable record pairing a BigDecimal amount with a description and date.
 */
package com.evdaro.core.billing.entities

import java.math.BigDecimal

import org.threeten.bp.LocalDate

data class AdjustmentCredit(val value: BigDecimal, val description: String, val data: LocalDate)
