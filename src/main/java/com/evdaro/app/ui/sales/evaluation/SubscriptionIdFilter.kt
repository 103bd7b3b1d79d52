/*
 * Filter predicate that keeps only account subscriptions whose id equals the given id, compared
 * with Kotlin's null-safe ==.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.functions.Predicate

internal class SubscriptionIdFilter(
    private val id: String
) : Predicate<AccountSubscription> {
    override fun test(it: AccountSubscription): Boolean {
        return it.id == id
    }
}
