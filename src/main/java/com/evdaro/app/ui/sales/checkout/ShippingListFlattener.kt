/*
 * Flat-map step: each list of AEM shipping entries becomes an observable emitting them one by one
 * in order, and an empty list just completes.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.core.aem.entities.AEMShipping
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Flattens list of shipping into observable of shipping.
 */
internal object ShippingListFlattener : io.reactivex.functions.Function<List<AEMShipping>,
        ObservableSource<AEMShipping>> {

    override fun apply(shippings: List<AEMShipping>): ObservableSource<AEMShipping>
            = Observable.fromIterable(shippings)
}
