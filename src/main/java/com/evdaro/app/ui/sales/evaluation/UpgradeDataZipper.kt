/*
 * Combiner for Single.zip that packs the paired subscription and device details, the contract
 * response and the upgrade page into one Triple, so three parallel results arrive as a single
 * value.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.UpgradePage
import io.reactivex.functions.Function3

class UpgradeDataZipper : Function3<
        Pair<AccountSubscription, DeviceDetailsResponse>,
        ContractResponse,
        UpgradePage,
        Triple<Pair<AccountSubscription, DeviceDetailsResponse>, ContractResponse, UpgradePage>> {
    override fun apply(t1: Pair<AccountSubscription, DeviceDetailsResponse>,
                       t2: ContractResponse,
                       t3: UpgradePage): Triple<Pair<AccountSubscription, DeviceDetailsResponse>, ContractResponse, UpgradePage> {
        // Callers destructure the Triple in this order: pair, contracts, page.
        return Triple(t1, t2, t3)
    }
}
