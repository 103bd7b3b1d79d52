/*
 * Emits each subscription of a list, in order, as an Observable so they can be filtered one at a
 * time; an empty list just completes.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.Observable
import io.reactivex.functions.Function

object SubscriptionListFlattener : Function<List<AccountSubscription>, Observable<AccountSubscription>>{
    override fun apply(t: List<AccountSubscription>): Observable<AccountSubscription> {
        return Observable.fromIterable(t)
    }
}
