/*
 * Holds a start and an end LocalDate for a billing period.
 */
package com.evdaro.core.usage.entity

import org.threeten.bp.LocalDate

data class BillPeriod(val start: LocalDate, val end: LocalDate)
