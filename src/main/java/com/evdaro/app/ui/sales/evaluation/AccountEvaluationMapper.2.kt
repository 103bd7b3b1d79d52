/*
 * Turns an account into one deferred UI action. It subscribes to eight presenter requests keyed by
 * the account id and by the constructor values, waits for all of them with Single.zip, and hands
 * the results to EvaluationCombiner, which picks the action. The combiner reads the flow type,
 * subscriber id, device type and pdp item id back from this mapper.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.account.entities.Account
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Maps an account into the device-wall navigation or retry action.
 */
internal class AccountEvaluationMapper(
    val presenter: SalesDeviceWallPresenter,
    val pdpItemId: String,
    val lineId: String,
    val deviceType: ShopDeviceType,
    val flowType: FlowType,
    val subscriberId: String?
) : Function<Account, SingleSource<out () -> Unit>> {

    override fun apply(account: Account): SingleSource<out () -> Unit> {
        // If any source fails, the whole zip fails. The exception is device details, whose error
        // becomes a default-constructed DeviceDetailsResponse so the combiner can still choose a
        // fallback action.
        val parallelFetches: Single<() -> Unit> = Single.zip(
            presenter.shopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()),
            presenter.aemContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
            presenter.lookupEligibilityInteractor.getUpgradeEligibility(account.id),
            presenter.lookupEligibilityInteractor.getAddLineEligibility(account.id),
            presenter.fetchDeviceDetails(pdpItemId).onErrorReturnItem(DeviceDetailsResponse()),
            presenter.lookupDevicesInteractor.getDevices(account.id, lineId, deviceType.name, flowType, subscriberId),
            presenter.invokeLookupDevices(account, flowType, pdpItemId, subscriberId),
            presenter.salesInteractor.salesInformation,
            EvaluationCombiner(this)
        )


        return parallelFetches

    }
}
