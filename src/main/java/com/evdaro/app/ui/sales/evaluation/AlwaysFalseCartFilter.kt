/*
 * RxJava function that maps any Cart to false, ignoring its contents.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.Cart
import io.reactivex.functions.Function

internal object AlwaysFalseCartFilter : Function<Cart, Boolean> {
    override fun apply(it: Cart) = false
}
