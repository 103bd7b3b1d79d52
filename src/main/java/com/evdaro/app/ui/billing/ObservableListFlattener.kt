/*
 * Flattens a list of future payments into an Observable that emits each payment in order, so that
 * later steps can process them one at a time.
 */
package com.evdaro.app.ui.billing

import com.evdaro.core.payments.entities.FuturePayment
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ObservableListFlattener : Function<List<FuturePayment>, ObservableSource<FuturePayment>> {
    override fun apply(it: List<FuturePayment>) = Observable.fromIterable(it)
}
