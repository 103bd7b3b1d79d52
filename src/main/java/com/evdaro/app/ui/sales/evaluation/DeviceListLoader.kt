/*
 * Builds the shop device list for an account id by zipping three sources: sales content, upgrade
 * eligibility paired with device details, and the current cart summary. CartEvaluationZipper turns
 * them into list items. It and UpgradeEligibilityMapper read the presenter, deviceType, groupId
 * and flagEnabled back from this loader.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import com.evdaro.core.sales.entities.CartSummary
import com.evdaro.core.sales.entities.lookup.UpgradeEligibilityResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class DeviceListLoader(val presenter: IntentPresenter,
                                val deviceType: String,
                                val groupId: String,
                                val flagEnabled: Boolean) :
        Function<String, SingleSource<out List<ListItem>>> {

    override fun apply(accountId: String): SingleSource<out List<ListItem>> {
        return Single.zip<AEMSalesContent, Pair<UpgradeEligibilityResponse, List<Pair<String, DeviceDetailsResponse>>>,
                CartSummary, List<ListItem>>(
                presenter.salesContentObservable,
                presenter.lookupEligibilityInteractor.getUpgradeEligibility(accountId)
                        .flatMap(UpgradeEligibilityMapper(this)),
                presenter.cartInteractor.getCartSummary("CURRENT"),
                CartEvaluationZipper(this))
    }
}
