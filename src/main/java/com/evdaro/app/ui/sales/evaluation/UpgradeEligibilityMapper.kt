/*
 * Second step of the eligibility chain. Given an upgrade eligibility response, it has the
 * presenter build (id, device details) pairs for the loader's device type. It then pairs them back
 * with the response, so CartEvaluationZipper receives both as one value.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class UpgradeEligibilityMapper(private val deviceListLoader: DeviceListLoader) :
        Function<UpgradeEligibilityResponse,
                SingleSource<out Pair<UpgradeEligibilityResponse,
                        List<Pair<String, DeviceDetailsResponse>>>>> {

    override fun apply(eligibility: UpgradeEligibilityResponse)
            : SingleSource<out Pair<UpgradeEligibilityResponse,
            List<Pair<String, DeviceDetailsResponse>>>> {
        return deviceListLoader.presenter.buildUpgradeEligibleDevicesStatic(eligibility, deviceListLoader.deviceType)
                .map(UpgradePairMapper(eligibility))
    }
}
