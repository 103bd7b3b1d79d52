/*
 * Pairs one fixed order shipping with every shipping option passed through, so each emitted pair
 * carries the same shipping next to its option.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.OrderShipping
import com.evdaro.core.sales.entities.ShippingOption

/**
 * Pairs shipping with shipping options.
 */
internal class ShippingOptionPairer(private val shipping: OrderShipping) :
        io.reactivex.functions.Function<ShippingOption, Pair<OrderShipping, ShippingOption>> {

    override fun apply(opt: ShippingOption): Pair<OrderShipping, ShippingOption>
            = Pair(shipping, opt)
}
