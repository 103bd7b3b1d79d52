/*
 * Pairs each device details response with the subscriber's item id, for use as an RxJava map
 * function.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.lookup.SubscriberUpgradeInfo
import io.reactivex.functions.Function

internal class ItemIdPairMapper(val info: SubscriberUpgradeInfo) :
    Function<DeviceDetailsResponse, Pair<String, DeviceDetailsResponse>> {
    /**
     * A null itemId throws NullPointerException here, which RxJava passes downstream as an error.
     */
    override fun apply(details: DeviceDetailsResponse) =
        Pair(info.subscriptionInfo.itemId!!, details)
}
