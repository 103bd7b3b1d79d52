/*
 * Keeps only subscriptions whose component1() value equals the given itemId string; the comparison
 * is exact and case-sensitive.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.functions.Predicate

class SubscriptionItemIdMatcher(private val itemId: String) : Predicate<AccountSubscription>{
    override fun test(t: AccountSubscription): Boolean {
        return t.component1() == itemId
    }
}
