/*
 * Maps order shipping options to their list of sales shipping options, passed on as is and
 * possibly null.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.OrderShippingOptions
import com.evdaro.core.sales.entities.ShippingOption

internal object ShippingOptionsExtractor : io.reactivex.functions.Function<OrderShippingOptions,
        List<ShippingOption>?> {
    override fun apply(sos: OrderShippingOptions): List<ShippingOption>? = sos.shippingOptions
}
