/*
 * True only when the summary's subscribers-in-cart collection contains the given id; a null
 * collection yields false.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.CartSummary
import io.reactivex.functions.Function

internal class SubscriberInCartFilter(private val itemId: String) : Function<CartSummary, Boolean> {
    override fun apply(it: CartSummary) = (it.subscribersInCart?.contains(itemId)) == true
}
