/*
 * Ignores the emitted item list and returns the triple of past payments, eligibility-tagged future
 * payments and summary card data given at construction, so the stream's value is replaced by it.
 */
package com.evdaro.app.ui.billing

import com.evdaro.app.billing.BillingSummaryCardData
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PastPayment
import io.reactivex.functions.Function

internal class ConstantPaymentsMapper(
    private val result: Triple<List<PastPayment>, List<Triple<FuturePayment, Boolean, Boolean>>, BillingSummaryCardData>
) : Function<List<ListItem>, Triple<List<PastPayment>, List<Triple<FuturePayment, Boolean, Boolean>>, BillingSummaryCardData>> {
    override fun apply(allProducts: List<ListItem>) = result
}
