/*
 * Holds charges for today, the first month and later invoices, plus offer devices; every field
 * defaults to blank, zero or empty.
 */
package com.evdaro.core.sales.entities

import java.math.BigDecimal

data class HomeCreditCartOffer (
        val hcOfferId: String = "",
        val offerTodaysTotalCharge: BigDecimal = BigDecimal.ZERO,
        val offerFirstMonthTotalCharge: BigDecimal = BigDecimal.ZERO,
        val offerSubsequentMonthsInvoiceTotalCharge : BigDecimal = BigDecimal.ZERO,
        val offerDevices: List<OfferDevice> = emptyList()
)
