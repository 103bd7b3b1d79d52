/*
 * Combines a pair of strings with the phone number of the subscription given at construction into
 * a Triple: phone first, then the pair's first and second values.
 */
package com.evdaro.app.ui.support.chat

import com.evdaro.core.account.entities.AccountSubscription
import io.reactivex.functions.Function

class SubscriptionPhoneMapper(val subscription: AccountSubscription) :
    Function<Pair<String, String>, Triple<String?, String, String>> {
    @Throws(Exception::class)
    override fun apply(it: Pair<String, String>): Triple<String?, String, String> =
        Triple(subscription.phoneNumber, it.first, it.second)
}
