/*
 * Loads the early-upgrade screen for the current subscriber. It resolves the subscriber and
 * account ids and finds the matching account subscription. It then fetches the contract, the
 * upgrade eligibility, the device details and the content page together and combines them. The
 * combining step pushes page text and a payment summary straight to the view, and returns two
 * option rows for the list. An option row's action only stores a navigation RunnableAction in this
 * presenter; the caller must read it through getNavigationAction and run it to open the next
 * activity.
 */
package com.evdaro.app.ui.sales.earlyupgrade

import android.os.Bundle
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.ErrorMapper
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.sales.evaluation.DeviceWallActivity
import com.evdaro.app.ui.sales.evaluation.devicemodels.UpgradeEligibilityOptionViewModel
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.AccountUpgradeStatus
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.ContractResponse
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.entities.JumpJodPage
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Singles
import java.math.BigDecimal

class EarlyUpgradePresenter constructor(
        private val salesInteractor: SalesInteractor,
        private val contractInteractor: GetContractInteractor,
        private val getAccountUpgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor,
        private val aemCareContentInteractor: AEMPageContentInteractor,
        private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
        private val subscriberInteractor: GetAccountSubscriptionsInteractor,
        private val environmentsInteractor: EnvironmentsInteractor,
        @Suppress("UNUSED_PARAMETER") lookupEligibilityInteractor: LookupEligibilityInteractor
) : BasePresenter<EarlyUpgradePresenter.EarlyUpgradeView>() {

    /**
     * Set in the first zip of loadDeviceOptions. It is read by the subscription filter and by
     * launchPaymentFlow, and stays empty until a load has emitted ids.
     */
    private var subscriptionId: String = ""
    /**
     * Set from the matched contract once the four-way zip completes. It is empty if that contract
     * has no id, and stays empty if loading fails.
     */
    private var contractId: String = ""
    /**
     * Null until one of the option actions runs launchPaymentFlow; each later run replaces it.
     */
    private var navigationAction: RunnableAction? = null

    /**
     * Resets the page-view analytics object. It is also called on a load failure, before the error
     * is reported.
     */
    override fun clearViewState() {
        setAnalyticsObject(PageViewEvent("CarrierPortal",
                "Devices and Plan",
                null,
                "Review JUMP Payment",
                null))
    }

    /**
     * Starts one load, and the disposable is registered with the base presenter.
     * selectedDeviceType is not used for any fetch; it only travels into the navigation bundle as
     * extra_device_type.
     */
    fun loadDeviceOptions(selectedDeviceType: String) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))

        // Emits once both ids are available. Storing subId in the field here is required because
        // the filter below compares against subscriptionId, not against the pair.
        val disposable = Singles.zip(salesInteractor.getCurrentSubscriber(), userInteractor.accountId)
                { subId: String, accountId: String ->
                    subscriptionId = subId
                    // The pair is ordered (accountId, subId). SubscriptionItemsMapper reads first
                    // as the account and second as the subscriber, so swapping it would pass the
                    // ids to the wrong parameters.
                    Pair(accountId, subId)
                }
                .flatMap { pair ->
                    subscriberInteractor.getSubscriptions(pair.first)
                            .flatMapObservable { Observable.fromIterable(it) }
                            .filter { it.id == subscriptionId }
                            .firstOrError()
                            .flatMap { accountSubscription -> Single.just(pair to accountSubscription) }
                }
                .flatMap(SubscriptionItemsMapper(selectedDeviceType))
                .subscribe(
                        {
                            view?.refreshContent()
                            // The list holds exactly the two option rows built by
                            // EarlyUpgradeItemsZipper.
                            view?.showDeviceList(it)
                        },
                        { error ->
                            clearViewState()
                            // Several failures end here: no subscription matching the current id,
                            // a failed contract, eligibility or content-page call, or a contract
                            // response with no entries. Device-detail errors do not reach this
                            // branch, because fetchDeviceDetails replaces them with an empty
                            // response.
                            handleGlobalError(ErrorMapper.map(error), true)
                        }
                )
        addDisposable(disposable)
    }

    /**
     * Returns null until an option's action has run, since only launchPaymentFlow sets the field.
     */
    fun getNavigationAction() = navigationAction

    /**
     * Called with the subscription's ESN as the equipment id. If several contracts match,
     * firstOrError keeps only the first one emitted.
     */
    private fun getContractForEquipment(accountId: String,
                                        subscriberId: String,
                                        equipmentId: String): Single<Contract> =
            contractInteractor.getContracts(accountId, subscriberId)
                    .flatMapObservable(ContractByEquipmentMapper(equipmentId))
                    .firstOrError()

    /**
     * Errors are turned into a default DeviceDetailsResponse, so a failed lookup does not fail the
     * whole options load.
     */
    private fun fetchDeviceDetails(itemId: String): Single<DeviceDetailsResponse> =
            deviceDetailsInteractor.getDeviceDetails(itemId)
                    .onErrorReturn(DeviceDetailsErrorMapper)

    private fun fetchJumpPage(): Single<JumpJodPage> =
            aemCareContentInteractor.getPageComponent(::JumpJodPage,
                    CarePage.EARLY_UPGRADE,
                    CarePageComponent.JUMP_PAYMENT)
                    .toSingle()

    /**
     * Clears and then gets eligibility for the same account and subscriber, so every load asks for
     * eligibility right after clearing it.
     */
    private fun fetchUpgradeEligibility(accountId: String,
                                        subscriberId: String): Single<AccountUpgradeStatus> {

        getAccountUpgradeEligibilityInteractor.clearUpgradeEligibility(accountId, subscriberId)
        return getAccountUpgradeEligibilityInteractor.getUpgradeEligibility(accountId, subscriberId)
    }

    /**
     * Fills the intro, steps, status bar and remaining-balance sections from page text, and each
     * missing text becomes an empty string. Only step one and the description have {{price}}
     * replaced, using the formatted upgradeCost.
     */
    private fun renderJumpPage(page: JumpJodPage, upgradeCost: BigDecimal) {
        val amount = Money.of(upgradeCost).toString()

        val stepOne = ViewTextHelper
                .substituteVariables(page.upgradeSteponeBecomeJumpEligible ?: "", mapOf("{{price}}" to amount))
        val desc = ViewTextHelper.substituteVariables(page.upgradeBecomeJumpEligibleDescription ?: "", mapOf("{{price}}" to amount))
        view?.showJumpIntro(page.upgradeBecomeJumpEligibleTitle ?: "",
                desc,
                page.upgradeBecomeJumpIntent ?: "",
                page.upgardeHowItWorksPageContinueButtonLabel ?: "")

        view?.showUpgradeSteps(page.upgradeHeresHowItWorksTitle ?: "",
                stepOne,
                page.upgradeStepTwoPickYourNewDevice ?: "",
                page.upgradeStepThreeReturnCurrentDevice ?: "")

        view?.showStatusBar(page.upgardeStatusBarOwnDevice ?: "",
                page.upgradeStatusBarJumpEligible ?: "")

        view?.showRemainingBalance(page.upgradePaidToDate ?: "",
                page.upgradePaymentToUpgardeBenefit ?: "",
                page.upgradeRemainingBalanceToOwnTitle ?: "")
    }

    private inner class SubscriptionItemsMapper(
            private val deviceType: String
    ) : Function<Pair<Pair<String, String>, AccountSubscription>, SingleSource<out List<UpgradeEligibilityOptionViewModel>>> {

        override fun apply(pair: Pair<Pair<String, String>, AccountSubscription>): Single<out List<UpgradeEligibilityOptionViewModel>> {
            // All four sources are subscribed together. EarlyUpgradeItemsZipper runs only after
            // each one has emitted, and the first error from any of them fails the zip.
            return Single.zip(
                    getContractForEquipment(pair.first.first,
                            pair.first.second,
                            pair.second.esn.orEmpty()),
                    fetchUpgradeEligibility(pair.first.first, pair.first.second),
                    fetchDeviceDetails(pair.second.itemId.orEmpty()),
                    fetchJumpPage(),
                    EarlyUpgradeItemsZipper(pair))
        }

        // packs and returns all data required to build the upgrade eligibility options list
        private inner class EarlyUpgradeItemsZipper(private val pair: Pair<Pair<String, String>, AccountSubscription>)
            : Function4<Contract, AccountUpgradeStatus, DeviceDetailsResponse, JumpJodPage, List<UpgradeEligibilityOptionViewModel>> {

            override fun apply(contract: Contract,
                               eligibility: AccountUpgradeStatus,
                               deviceDetails: DeviceDetailsResponse,
                               jumpPage: JumpJodPage): List<UpgradeEligibilityOptionViewModel> {

                // A missing jump amount falls back to zero here, so the price placeholder still
                // gets a value.
                renderJumpPage(jumpPage, eligibility.jump?.amountForJumpEligibility
                        ?: BigDecimal.ZERO)

                // Stored so launchPaymentFlow can put it into the bundle later.
                contractId = contract.contractId.orEmpty()
                val imageUrl = imageUrl(deviceDetails, pair.second.itemId.orEmpty())
                // Declared as var because the name may be replaced below by the subscription's
                // model name.
                var deviceModelName = deviceDetails.getDeviceGroupForEnsembleId(pair.second.itemId.orEmpty()).groupName

                // Uses the same amount as step one, and this title goes to showPaymentSummary.
                val title = ViewTextHelper.substituteVariables(jumpPage.upgradePayToQualifyTitle ?: "",
                        mapOf("{{price}}" to Money.of(eligibility.jump?.amountForJumpEligibility
                                ?: BigDecimal.ZERO).toString()))

                // The summary is shown only when the loan-paid amount, the jump amount and the
                // payoff amount are all present. Otherwise the view gets no summary, but the
                // option list is still returned. Because of this check, the zero fallbacks inside
                // the call are never used.
                if (contract.loanPaidAmount != null &&
                        eligibility.jump?.amountForJumpEligibility != null &&
                        contract.payOffAmount != null) {

                    // The subscription's model name is used only when the device details gave an
                    // empty group name.
                    if (deviceModelName.isEmpty()) {
                        deviceModelName = pair.second.modelName.orEmpty()
                    }
                    view?.showPaymentSummary(contract.loanPaidAmount ?: BigDecimal.ZERO,
                            eligibility.jump?.amountForJumpEligibility ?: BigDecimal.ZERO,
                            jumpPage.upgradeTotalCostToOwn ?: "",
                            contract.payOffAmount ?: BigDecimal.ZERO,
                            imageUrl,
                            title,
                            deviceModelName)
                }

                // Two rows in a fixed order: first pay to become eligible, with the jump amount as
                // its price, then decline, with no price. Both actions call launchPaymentFlow with
                // the same deviceType but a different target activity.
                return listOf(UpgradeEligibilityOptionViewModel(
                        jumpPage.upgradePayToJumpOptionsTitle ?: "",
                        Money.of(eligibility.jump?.amountForJumpEligibility).toString(),
                        jumpPage.upgradePayToJumpDescription ?: "",
                        RunnableAction {
                            // Analytics is tracked only for the pay option, not for decline.
                            trackJumpEligible()
                            launchPaymentFlow(EarlyUpgradePaymentActivity::class.java, deviceType)
                        }), UpgradeEligibilityOptionViewModel(
                        jumpPage.upgradeDeclineJumpEligibilityTitle ?: "",
                        "",
                        jumpPage.upgradeDeclineJumpEligibilityDescription ?: "",
                        RunnableAction {
                            // The decline row targets the device wall instead of the payment
                            // screen.
                            launchPaymentFlow(DeviceWallActivity::class.java, deviceType)
                        }))
            }
        }

        // build full image url from relative url
        private fun imageUrl(response: DeviceDetailsResponse,
                             itemId: String): String {

            val skuColorData = response.getSkuColorDataForEnsembleId(itemId)
            // When the colour data is flagged as default, the result is an empty string. Otherwise
            // the environment's base AEM URL is prefixed to the relative image path.
            return if (skuColorData.isDefault) ""
            else environmentsInteractor.getEnvironment().baseAEMUrl + skuColorData.skuImagePath
        }
    }

    /**
     * Does not navigate by itself. It saves the UPGRADE flow type and stores an action that opens
     * deviceActivityClass.
     */
    private fun launchPaymentFlow(deviceActivityClass: Class<*>, deviceType: String) {
        salesInteractor.saveSalesFlow(FlowType.UPGRADE)
        // The bundle is built now, so it holds subscriptionId and contractId as they are at this
        // call. Either one is empty if loading never set it.
        val bundle = Bundle().apply {
            putString("extra_subscription_id", subscriptionId)
            putString("extra_contract_id", contractId)
            putString("extra_device_type", deviceType)
        }

        navigationAction = RunnableAction {
            view?.openActivity(deviceActivityClass, bundle)
        }
    }

    // picks the contract of the given equipment, falling back to the first contract
    private class ContractByEquipmentMapper(
            private val equipmentId: String
    ) : Function<ContractResponse, ObservableSource<out Contract>> {

        /**
         * Keeps the contracts whose equipmentId equals the given one. For example, with contracts
         * A (equipment "1") and B (equipment "2") and equipmentId "3", nothing matches and A is
         * emitted. The fallback response.contracts.first() is evaluated whenever apply runs, so a
         * response with no contracts throws here.
         */
        override fun apply(response: ContractResponse): ObservableSource<out Contract> =
                Observable.fromIterable(response.contracts)
                        .filter { it.equipmentId == equipmentId }
                        .defaultIfEmpty(response.contracts.first())

    }

    /**
     * A stateless object shared by every fetchDeviceDetails call.
     */
    private object DeviceDetailsErrorMapper : Function<Throwable, DeviceDetailsResponse> {

        override fun apply(t: Throwable): DeviceDetailsResponse {
            // The error is printed and then swallowed; downstream code only sees an empty
            // DeviceDetailsResponse.
            t.printStackTrace()
            return DeviceDetailsResponse()
        }
    }

    /**
     * Sends the "Become JUMP Eligible" event with CarrierPortal and Account site-section
     * parameters. Within this class it is called only from the pay option's action.
     */
    fun trackJumpEligible() {
        analytics.trackEvent("Become JUMP Eligible",
                AnalyticsTracker.AnalyticsParams().apply {
                    add("app.siteSection", "CarrierPortal")
                    add("app.siteSubSection", "Account")
                }.build())
    }

    /**
     * The screen contract this presenter drives. The section methods are called inside the zip
     * combiner, before the success handler calls showDeviceList, so the sections render before the
     * list arrives.
     */
    interface EarlyUpgradeView : AccountView {
        fun showUpgradeSteps(title: String,
                             eligible: String,
                             newDevice: String,
                             returnDevice: String)

        fun showStatusBar(ownedDevice: String, jumpDevice: String)

        /**
         * Receives, in order: the loan-paid amount, the jump amount, the total-cost label and the
         * payoff amount. Then come the image URL, which is empty for default colour data, the
         * pay-to-qualify title with the price filled in, and the model name.
         */
        fun showPaymentSummary(oldDevicePrice: BigDecimal,
                               jumpPrice: BigDecimal,
                               totalCost: String,
                               remainingBalance: BigDecimal,
                               imageUrl: String,
                               payToUpgradePace: String,
                               oldDeviceModel: String)

        fun showRemainingBalance(title: String,
                                 amountAndBenefit: String,
                                 description: String)

        fun showJumpIntro(title: String,
                          description: String,
                          continueButtonLabel: String,
                          continuePrompt: String)

        fun showDeviceList(upgradeOptions: List<ListItem>)
    }
}
