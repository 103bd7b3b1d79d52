/*
 * Drives the upgrade evaluation screen. loadUpgradeDetails takes the current subscriber, gathers
 * its subscription, device details, contracts and upgrade page content in parallel, then pushes
 * the device name, contract label, phone number, image and trade-in text to the view.
 * checkUpgradeEligibility runs two sales checks together with the sales information. It then
 * routes the user to device protection or to the current-device screen, or adds an upgrade package
 * to the cart. Every Rx subscription is registered through addDisposable, and errors are mapped
 * through ErrorMapper before they reach handleGlobalError.
 */
package com.evdaro.app.ui.sales.evaluation

import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.CartPackage
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

/**
 * Presenter for Upgrade Evaluation screen
 */
class UpgradeEvaluationPresenter3(private val salesInteractor: SalesInteractor,
                                  private val componentInteractor: UpgradeComponentInteractor,
                                  private val subsInteractor: GetAccountSubscriptionsInteractor,
                                  private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
                                  private val contractInteractor: GetContractInteractor,
                                  private val salesUtils: SalesPlanHelper,
                                  private val environmentsInteractor: EnvironmentsInteractor)
    : BasePresenter<UpgradeEvaluationPresenter3.UpgradeEvaluationView>() {

    /**
     * Operations the presenter calls on the screen; setActionsEnabled blocks user actions while an
     * eligibility check or cart call is in flight.
     */
    interface UpgradeEvaluationView : AccountView {
        fun setDeviceName(name: String)
        fun showPhoneNumber(phoneNumber: String)
        fun setContractLabel(label: String)
        fun setTradeInHeader(header: String)
        fun setTradeInContent(content: String)
        fun setDetailsHeader(header: String)
        fun setDeviceImageUrl(url: String?)
        fun showProgress(message: String)
        fun hideProgress()
        fun setActionsEnabled(enabled: Boolean)
    }

    /**
     * Resets the page-view analytics object each time view state is cleared, rebuilding it from
     * fixed values.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent("MySprintApp", "eStore", "Device", "Trade In", null)
    }

    /**
     * Load content for the Upgrade page. Additionally, checks contract type for label.
     */
    fun loadUpgradeDetails() {
        // The current subscriber value feeds all three lookups. Single.zip waits for each of them
        // and fails as a whole if any one fails, except device details, whose errors
        // DeviceDetailsErrorFallback replaces with a default response.
        val disposable = salesInteractor.getCurrentSubscriber()
                .flatMap { Single.zip(fetchSubscriptionAndDevice(it),
                        fetchContractResponse(it),
                        componentInteractor.getUpgradeComponents(LocaleUtil.getLanguageCountryCode()),
                        UpgradeDataZipper())
                }
                .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
                .subscribe({
                    // Destructures the Triple in UpgradeDataZipper's order: paired subscription
                    // and details, contract response, page.
                    val (subscriptionAndDeviceDetails, contracts, page) = it
                    val currentDeviceProperties = page.findCurrentDeviceComponentProperties()
                    val newDeviceProperties = page.findSelectNewDeviceComponentProperties()
                    // A null subscription itemId becomes an empty string for both ensemble
                    // lookups, the same fallback used when fetching the details.
                    val deviceGroup = subscriptionAndDeviceDetails.second.getDeviceGroupForEnsembleId(subscriptionAndDeviceDetails.first.itemId ?: "")
                    val skuData = subscriptionAndDeviceDetails.second.getSkuColorDataForEnsembleId(subscriptionAndDeviceDetails.first.itemId ?: "")
                    // When the details response reports isDefault(), the subscription's model name
                    // is used, or an empty string if it is null; otherwise the device group's name
                    // is used. The chosen name is saved, shown and substituted into the trade-in
                    // text.
                    val deviceName = if (subscriptionAndDeviceDetails.second.isDefault()){
                                subscriptionAndDeviceDetails.first.modelName ?: ""
                            } else {
                                deviceGroup.groupName
                            }

                    salesInteractor.saveCurrentDeviceName(deviceName)
                    // Takes the first contract whose itemId equals the subscription's. The result
                    // is null when none match, which gives an empty label. A null itemId on both
                    // sides also counts as a match.
                    val subscriptionContract = contracts.contracts.find { it.itemId == subscriptionAndDeviceDetails.first.itemId }

                    // The header setters are called only when the page supplies a value.
                    currentDeviceProperties.detailsHeader?.let { view?.setDetailsHeader(it) }

                    view?.setDeviceName(deviceName)
                    view?.setContractLabel(getContractTypeLabel(subscriptionContract))
                    view?.showPhoneNumber(PhoneNumbers.formatPhoneNumber(subscriptionAndDeviceDetails.first.phoneNumber))
                    // The base URL and SKU image path are concatenated directly, with no separator
                    // added between them.
                    view?.setDeviceImageUrl(environmentsInteractor.getEnvironment().baseAEMUrl + skuData.skuImagePath)
                    newDeviceProperties.tradeInHeader?.let { view?.setTradeInHeader(it) }
                    // Replaces the literal ${deviceName} placeholder in the page's trade-in
                    // content with the resolved device name.
                    val tradeInContent = ViewTextHelper.substituteVariables(newDeviceProperties.tradeInContent,
                            mutableMapOf("\${deviceName}" to deviceName))
                    view?.setTradeInContent(tradeInContent)

                    view?.refreshContent()
                }) { handleGlobalError(ErrorMapper.mapError(it), true) }
        addDisposable(disposable)
    }

    /**
     * Check eligibility based on [SalesPlanHelper] and perform the following actions:
     * 1. Launch into device protection
     * 2. Launch into trade in
     * 3. Add upgrade package to cart and launch into cart
     */
    fun checkUpgradeEligibility() {
        // All three Singles must succeed before routing; the Triple holds the services check, the
        // contract-termination check and the sales information, in that order.
        val disposable = Singles.zip(salesUtils.checkServicesAvailable(), salesUtils.checkContractTermination(), salesInteractor.salesInformation)
                .doOnSubscribe{
                    view?.showProgressDialog("")
                    view?.setActionsEnabled(false)
                }
                .doFinally{
                    // doFinally runs after success, error or disposal. Actions are re-enabled by
                    // each outcome, and by the cart call when the package is added to cart.
                    view?.refreshContent()
                }
                .subscribe({
                    // The first check takes priority: when it is true, the user goes to device
                    // protection as an Upgrade order, whatever the second check returned.
                    if (it.first){
                        val bundle = Bundle()
                        bundle.putString("orderType", "Upgrade")
                        view?.openActivity(ProtectDeviceActivity::class.java, bundle)
                        view?.setActionsEnabled(true)
                    } else {
                        // Reached only when the first check is false; a true second check opens
                        // the current-device screen with the new device and flow type from the
                        // sales information.
                        if(it.second){
                            // The screen takes the new device the product page kept, and the flow's type.
                            val bundle = Bundle()
                            bundle.putSerializable("default_item", it.third.newDeviceItem)
                            bundle.putString("orderType", it.third.flowType?.name)
                            view?.openActivity(UpgradeCurrentDeviceActivity::class.java, bundle)
                            view?.setActionsEnabled(true)
                        } else {
                            // Both checks are false here, so actions stay disabled until the cart
                            // call's success or error callback re-enables them.
                            addUpgradePackageToCart()
                        }
                    }
                }) {
                    // Any failure among the three zipped Singles re-enables actions before the
                    // error is reported.
                    view?.setActionsEnabled(true)
                    handleGlobalError(ErrorMapper.mapError(it))
                }

        addDisposable(disposable)
    }

    /**
     * Add Upgrade package to cart and open [ShoppingIntentActivity] if successful
     */
    private fun addUpgradePackageToCart(){
        view?.showProgress(resourceStringManager.getString(R.string.progress_message))
        // This is a separate subscription from the eligibility check, and it shows progress
        // through showProgress and hideProgress rather than the progress dialog.
        val disposable = salesUtils.addPackageToCart(CartPackage.CartPackageType.UPGRADE)
                .subscribe({
                    // If no failure, open cart
                    view?.hideProgress()
                    view?.setActionsEnabled(true)
                    val bundle = Bundle()
                    bundle.putString("flow_action", "continue_cart")
                    view?.openActivity(ShoppingIntentActivity::class.java, bundle)
                }) {
                    // Progress is hidden and actions are re-enabled on both outcomes, so a failed
                    // add leaves the screen usable.
                    view?.hideProgress()
                    view?.setActionsEnabled(true)
                    handleGlobalError(ErrorMapper.mapError(it))
                }
        addDisposable(disposable)
    }

    /**
     * Determine contract type label
     */
    private fun getContractTypeLabel(contract: Contract?): String {
        // A null contract, or a contract with no type, gives an empty label.
        if(contract?.type == null){ return "" }
        return when (contract.type){
            // Extended lease wins over flex lease. For example, a lease with both isExtendedLease
            // and flexLeaseInd true gets the extended terms label, while a lease with both false
            // gets the plain lease label.
            Contract.Type.LEASE -> resourceStringManager.getString(if(contract.isExtendedLease) R.string.leasing_extended_terms_label else if(contract.flexLeaseInd) R.string.flex_lease_label else R.string.lease_label)
            // Loans get the installment label; any other type gives an empty string.
            Contract.Type.LOAN -> resourceStringManager.getString(R.string.installment_label)
            else -> ""
        }
    }

    /**
     * Errors are logged and replaced with a default response, so the surrounding zip in
     * loadUpgradeDetails still succeeds.
     */
    private fun fetchDeviceDetails(subscriptionItemId: String): Single<DeviceDetailsResponse>{
        val fallback = DeviceDetailsErrorFallback(subscriptionItemId)
        return deviceDetailsInteractor.getDeviceDetails(subscriptionItemId).onErrorReturn(fallback)
    }

    private fun fetchContractResponse(selectedSubscriber: String): Single<ContractResponse> {
        // Resolves the account id first, then fetches contracts for that account and the selected
        // subscriber.
        return userInteractor.accountId.flatMap { contractInteractor.getContracts(it, selectedSubscriber) }
    }

    private fun fetchSubscriptionAndDevice(selectedSubscriber: String): Single<Pair<AccountSubscription, DeviceDetailsResponse>>{
        // Fetches every subscription of the account, emits them one by one and keeps the first
        // whose component1() equals the selected subscriber. It then pairs that subscription with
        // its device details. If nothing matches, take(1) completes empty and singleOrError
        // signals NoSuchElementException, which fails the whole screen load.
        return userInteractor.accountId.flatMap { subsInteractor.getSubscriptions(it) }
            .flatMapObservable<AccountSubscription>(SubscriptionListFlattener)
            .filter(SubscriptionItemIdMatcher(selectedSubscriber))
            .take(1L)
            .flatMap<DeviceDetailsResponse, Pair<AccountSubscription, DeviceDetailsResponse>>(
                    { fetchDeviceDetails(it.itemId ?: "").toObservable() },
                    SubscriptionDevicePairer
            )
            .singleOrError()
    }
}
