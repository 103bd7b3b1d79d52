/*
 * Attaches the eligibility response it was built with to a list of (id, device details) pairs.
 * This keeps the response through the map step, so it reaches CartEvaluationZipper next to the
 * details derived from it.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import io.reactivex.functions.Function

internal class UpgradePairMapper(private val upgradeEligibility: UpgradeEligibilityResponse) :
        Function<List<Pair<String, DeviceDetailsResponse>>,
                Pair<UpgradeEligibilityResponse,
                        List<Pair<String, DeviceDetailsResponse>>>> {

    override fun apply(it: List<Pair<String, DeviceDetailsResponse>>)
            : Pair<UpgradeEligibilityResponse, List<Pair<String, DeviceDetailsResponse>>> {
        return Pair(upgradeEligibility, it)
    }
}
