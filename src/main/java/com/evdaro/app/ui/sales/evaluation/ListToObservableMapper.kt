/*
 * Flat-map step that turns a list of account subscriptions into an Observable that emits each one
 * in list order and then completes; an empty list completes at once.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object ListToObservableMapper : Function<List<AccountSubscription>, ObservableSource<out AccountSubscription>> {
    override fun apply(it: List<AccountSubscription>): ObservableSource<out AccountSubscription> {
        return Observable.fromIterable(it)
    }
}
