/*
 * Result selector that joins a subscription and the device details fetched for it into one Pair,
 * keeping each details value tied to its source subscription.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.BiFunction

object SubscriptionDevicePairer: BiFunction<AccountSubscription, DeviceDetailsResponse, Pair<AccountSubscription, DeviceDetailsResponse>>{
    override fun apply(t1: AccountSubscription, t2: DeviceDetailsResponse): Pair<AccountSubscription, DeviceDetailsResponse> {
        return Pair(t1, t2)
    }
}
