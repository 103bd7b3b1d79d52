/*
 * Flat-map step that emits each sales shipping option of a list in order, so later steps handle
 * options one at a time; empty lists just complete.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.sales.entities.ShippingOption
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Creates observable from shipping options list.
 */
internal object ShippingOptionFlattener : io.reactivex.functions.Function<List<ShippingOption>,
        ObservableSource<ShippingOption>> {

    override fun apply(options: List<ShippingOption>): ObservableSource<ShippingOption>
            = Observable.fromIterable(options)
}
