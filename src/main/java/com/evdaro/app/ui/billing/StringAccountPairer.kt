/*
 * Pairs each emitted account status with the summary card data fixed at construction, with the
 * status first.
 */
package com.evdaro.app.ui.billing

import com.evdaro.app.billing.BillingSummaryCardData
import io.reactivex.functions.Function

internal class StringAccountPairer(
    private val summaryData: BillingSummaryCardData
) : Function<String, Pair<String, BillingSummaryCardData>> {
    override fun apply(accountStatus: String) =
        Pair(accountStatus, summaryData)
}
