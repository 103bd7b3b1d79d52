/*
 * Turns a loaded account into the UI action to run next. It starts seven lookups at once: sales
 * content, shop device content, upgrade eligibility, add-line eligibility, device details, grouped
 * devices and a static device lookup. Their results go to DeviceEvaluationZipper, which returns
 * the lambda to run. The zipper reads the item, group, device type, flow type and subscriber back
 * through its reference to this mapper.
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

internal class AccountEvaluationMapper(val presenter: IntentPresenter,
                                       val pdpItemId: String,
                                       private val groupId: String,
                                       val shopDeviceType: ShopDeviceType,
                                       val flowType: FlowType,
                                       val subscriberId: String?,
                                       private val flagValue: Boolean) :
        Function<Account, SingleSource<out Function0<Unit>>> {

    override fun apply(account: Account): SingleSource<out Function0<Unit>> {
        return Single.zip(
                presenter.aemSalesContentInteractor.getAEMSalesContent(LocaleUtil.getLanguageCountryCode()),
                presenter.shopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode()),
                presenter.lookupEligibilityInteractor.getUpgradeEligibility(account.id),
                presenter.lookupEligibilityInteractor.getAddLineEligibility(account.id),
                presenter.getDeviceDetails(pdpItemId).onErrorReturnItem(DeviceDetailsResponse()),
                presenter.lookupDevicesInteractor.getDevices(account.id,
                                                             groupId,
                                                             shopDeviceType.name,
                                                             flowType,
                                                             subscriberId),
                presenter.lookupDevicesStatic(account, flowType, pdpItemId, subscriberId),
                DeviceEvaluationZipper(this))
    }
}
