/*
 * RxJava mapper that tags a subscription list with the constructor label, returning a pair with
 * the label first and the list unchanged.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.functions.Function

internal class PairWithSubscriptions(private val label: String) : Function<List<AccountSubscription>, Pair<String, List<AccountSubscription>>> {
    override fun apply(subs: List<AccountSubscription>): Pair<String, List<AccountSubscription>> {
        return Pair(label, subs)
    }
}
