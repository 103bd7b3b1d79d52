package com.evdaro.app.util

import java.math.BigDecimal

/** The name the billing screens use for Money's formatting. */
object CurrencyFormatter {
    @JvmField
    val Companion: Money.Companion = Money.Companion

    fun format(amount: BigDecimal?): String = Money.Companion.format(amount)
}
