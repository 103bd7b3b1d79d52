/*
 * RxJava function giving true only when the summary's remaining line limit is above zero; zero or
 * a negative limit yields false.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.CartSummary
import io.reactivex.functions.Function

internal object CartRemainingLimitFilter : Function<CartSummary, Boolean> {
    override fun apply(it: CartSummary) = it.remainingLineLimit > 0
}
