/*
 * Loads the flex installment agreement for one contract of a subscription and fills the view with
 * its title, PPO term, installment amount, due dates and equipment tax. It looks up the contract,
 * then the loan id response, then the device name, passing each result on in CombineResult. The
 * loan number and lease sequence number stored by that chain are what submitInstallmentAgreement
 * later sends. openPayoffPdf repeats the contract and loan lookups, writes the PDF body to the
 * download path and asks the view to show it. On the error paths that report to analytics,
 * pageName is set first and then clearViewState rebuilds the event from it.
 */
package com.evdaro.app.ui.account.flex

import android.graphics.drawable.Drawable
import android.util.Log
import android.webkit.URLUtil
import app.rx.download.DownloadFailedException
import app.rx.download.ResponseFileWriter
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.base.viewmodel.IconLabelItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.Money
import com.evdaro.app.util.NavigationUtils
import com.evdaro.care.R
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.LoanContractIdResponse
import com.evdaro.core.account.entities.LoanContractStatus
import com.evdaro.core.account.entities.LoanContractSubmit
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import org.threeten.bp.format.DateTimeFormatter
import java.math.BigDecimal

class FlexInstallmentPresenter(
    private val resManager: ResourceHelper,
    private val contractInteractor: GetContractInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val upgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor
) : BasePresenter<FlexInstallmentPresenter.FlexInstallmentView>() {

    /**
     * Formats due dates as two-digit month, day and year separated by slashes.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy")
    /**
     * Read by clearViewState when it builds analyticsObject, so each error path assigns it before
     * calling clearViewState.
     */
    private var pageName: String = ""
    /**
     * Set from the loaded contract and sent by submitInstallmentAgreement; stays 0 when the
     * contract has no lease sequence number or loading never succeeded.
     */
    private var leaseSequenceNumber = 0
    /**
     * Set from the loan id response; it is the empty string from loadLoanContractId's placeholder
     * when the contract had no lease sequence number.
     */
    private var loanNumber = ""

    /**
     * The three lookups run one after another, because each needs a value from the step before.
     * Any failure skips straight to the error handler, so nothing is shown partially.
     */
    fun startInstallmentAgreement(subscriptionId: String, contractId: String) {
        view?.clearContent()
        view?.showProgressDialog(resManager.getString(R.string.progress_message))

        addDisposable(
            getContractForSubscription(subscriptionId, contractId)
                .flatMap { contract ->
                    loadLoanContractId(subscriptionId, contract.leaseSequenceNumber?.toString())
                        .map { loanContractIdResponse -> CombineResult(contract, loanContractIdResponse) }
                }
                .flatMap { combineResult ->
                    loadDeviceName(combineResult.contract.itemId.toString())
                        .map { deviceName -> CombineResult(combineResult.contract, combineResult.loanContractIdResponse, deviceName) }
                }
                .subscribe({ combineResult ->
                    val contract = combineResult.contract
                    val loanContractIdResponse = combineResult.loanContractIdResponse

                    // The name from loadDeviceName is preferred; the contract's item name is used
                    // only when that name is empty, and no title is shown if both are missing.
                    if (combineResult.deviceName.isNotEmpty()) {

                            view?.showTitle(combineResult.deviceName)

                    } else {

                            contract.itemName?.let { itemName ->
                                view?.showTitle(itemName)
                            }

                    }

                    // Kept for the submit request; the value is narrowed with toInt.
                    contract.leaseSequenceNumber?.let { leaseSequenceNum -> leaseSequenceNumber = leaseSequenceNum.toInt() }

                    val ppoDetails = contract.ppoContractDetails


                        // The PPO fields are shown only when the contract has PPO details.
                        ppoDetails?.let {
                            view?.showPpoTerm(String.format(resourceStringManager.getString(R.string.cap_months_format),
                                ppoDetails.ppoTerm.toString()))
                            view?.showInstallmentAmount(Money.of(ppoDetails.ppoInstallmentAmount).toString())
                            view?.showFirstInstallmentDate(ppoDetails.ppoFirstInstallmentDueDate.format(dateFormatter))
                            view?.showLastInstallmentDate(ppoDetails.ppoLastInstallmentDueDate.format(dateFormatter))
                        }

                        // Enabled whether or not PPO details exist, so submitting is possible
                        // after any successful load.
                        view?.setButtonEnabled(true)

                    // Stored for submitInstallmentAgreement, which reads this field rather than
                    // reloading.
                    loanNumber = loanContractIdResponse.loanNumber

                    Log.i("care", "PurchaseInstallmentPresnter.class getData() loanNumber:" + loanContractIdResponse.loanNumber)

                    // With the placeholder response (no lease sequence number), sales tax is
                    // BigDecimal(-1), and that value is what gets formatted here.
                    val salesTax = Money.of(loanContractIdResponse.salesTax).toString()

                        view?.showEquipmentTax(String.format(resourceStringManager.getString(R.string.equipment_tax_label), salesTax))

                    view?.refreshContent()
                    view?.hideProgress()

                    // The page view is tracked only on success; the error branch sets pageName but
                    // does not call trackPageView.
                    trackPageView("Telco Flex Installment Agreement")
                }, { throwable ->
                    pageName = "Telco Flex Installment Agreement"
                    handleGlobalError(ErrorMapper.map(throwable), true)
                    view?.refreshContent()
                })
        )
    }

    /**
     * Each item built by createActionItem is an IconLabelItem, so the cast holds for every element
     * of the list. Its label and long-click listener are passed to the view item by item.
     */
    fun showBottomActions() {
        addDisposable(loadNavigationItems()
            .subscribe({ list ->
                list.forEach { listItem ->

                        view?.showItemDetail((listItem as IconLabelItem).label)
                        view?.showListItem(listItem.getLongClickListener())

                }
            }, { throwable ->
                AppLogger.logException("care", "initBottomAction() error", throwable)
            })
        )
    }

    /**
     * Builds the page event from the current pageName, so callers must assign pageName before
     * calling this.
     */
    override fun clearViewState() {
        analyticsObject = PageViewEvent("MyTelcoApp", "Account", null, pageName, null)
    }

    /**
     * Resolves the contract and loan number, downloads the PDF body, and writes it to the path
     * from buildPdfUrl. A false write result is turned into DownloadFailedException inside the
     * chain, so it reaches the error handler.
     */
    fun openPayoffPdf(subscriptionId: String, contractId: String) {
        view?.showProgressDialog("")

        addDisposable(getContractForSubscription(subscriptionId, contractId)
            .flatMap { contract ->
                loadLoanContractId(subscriptionId, contract.leaseSequenceNumber?.toString())
                    .map { loanContractIdResponse -> CombineResult(contract, loanContractIdResponse) }
            }
            .flatMap { combineResult ->
                loadLoanContractPdfResult(subscriptionId, combineResult).map { Pair(combineResult, it) }
            }
            .flatMap { combineResult ->
                Single.just(ResponseFileWriter.instance.writeResponseToFile(
                    combineResult.second, buildPdfUrl(combineResult.first.loanContractIdResponse.loanNumber)))
                    .map { result ->
                        if (!result) throw DownloadFailedException()
                        Pair(combineResult.first, result)
                    }
            }
            .subscribe({ combineResult ->
                view?.refreshContent()

                if (combineResult.second) {
                    // The path is rebuilt from the same loan number, so it matches the file that
                    // was just written.
                    view?.showPayoffPdf(buildPdfUrl(combineResult.first.loanContractIdResponse.loanNumber))
                } else {
                    throw DownloadFailedException()
                }
            }, { throwable ->
                val errors = view?.parseError(ErrorMapper.map(throwable))

                // Errors here are reported under a page name different from the agreement page.
                pageName = "Select Payoff Type"
                clearViewState()
                sendErrorToAnalytics(errors?.first, errors?.second, analyticsObject)
            })
        )
    }

    /**
     * Uses the fields stored by startInstallmentAgreement. Without a prior successful load, the
     * request carries an empty loan number and sequence "0".
     */
    fun submitInstallmentAgreement(subscriptionId: String) {
        val request = LoanContractSubmit(loanNumber, leaseSequenceNumber.toString())
        view?.showProgress(resManager.getString(R.string.progress_message))

        addDisposable(userInteractor.accountId
            .flatMap { accountId ->
                contractInteractor.submitLoan(accountId, subscriptionId, request).map { Pair(accountId, it) }
            }
            .subscribe({ response ->
                view?.hideLoadingDialog()
                // The account id is carried in the Pair, so the clear calls below use the same
                // account the submit used.
                val accountId = response.first
                // Only a success status triggers a message; any other status just hides the
                // loading dialog.
                when (response.second.status) {
                    LoanContractStatus.success -> {

                            view?.showSuccessMessage(resManager.getStringFormatted(R.string.flex_agreement_accepted,
                                view?.getDeviceName()))

                        // After a successful submit, contracts and upgrade eligibility are cleared
                        // for this account and subscription.
                        contractInteractor.clearContractsByStatus(accountId, subscriptionId)
                        upgradeEligibilityInteractor.clearUpgradeEligibility(accountId, subscriptionId)
                    }
                    else -> {
                    }
                }
            }, { throwable ->
                view?.hideLoadingDialog()

                pageName = "Telco Flex Installment Agreement Error"
                clearViewState()

                val error = view?.parseSubmitError(ErrorMapper.map(throwable))
                sendErrorToAnalytics(error?.first, error?.second, analyticsObject)
            })
        )
    }

    /**
     * Adds the site section and subsection parameters before tracking the page.
     */
    fun trackPageView(pageName: String) {
        val params: AnalyticsTracker.AnalyticsParams = AnalyticsTracker.AnalyticsParams()
        params.add("app.siteSection", "MyTelcoApp")
        params.add("app.siteSubSection", "Account")
        analytics.trackPage(pageName, params.build())
    }

    /**
     * Flattens the subscription's contracts and keeps the first one whose contractId matches. If
     * none matches, singleOrError emits NoSuchElementException, which fails the caller's chain.
     */
    private fun getContractForSubscription(subscriptionId: String, contractId: String): Single<Contract> {
        return userInteractor.accountId
            .flatMap { accountId -> contractInteractor.getContracts(accountId, subscriptionId) }
            .flatMapObservable { contractsResponse -> Observable.fromIterable(contractsResponse.contracts) }
            .filter { contract -> contract.contractId == contractId }
            .take(1)
            .singleOrError()
    }

    /**
     * Looks up the device group and the device detail by the same ensemble id. For example, group
     * name G with formatted storage S gives "G S".
     */
    private fun loadDeviceName(ensembleId: String): Single<String> {
        return deviceDetailsInteractor.getDeviceDetails(ensembleId)
            .map { deviceDetailsResponse ->
                val deviceGroupDetail = deviceDetailsResponse.getDeviceGroupForEnsembleId(ensembleId)
                val deviceDetail = deviceGroupDetail.getDeviceDetailForEnsembleId(ensembleId)
                return@map deviceGroupDetail.groupName + " " + deviceDetail.formattedStorage
            }
    }

    /**
     * With no lease sequence number, there is no network call; the result is a placeholder with an
     * empty loan number and sales tax of -1.
     */
    private fun loadLoanContractId(subscriptionId: String, leaseSequenceNumber: String?): Single<LoanContractIdResponse> {
        return if (leaseSequenceNumber == null) {
            Single.just(LoanContractIdResponse("", BigDecimal(-1)))
        } else {
            userInteractor.accountId
                .flatMap { accountId -> contractInteractor.getLoanId(accountId, subscriptionId, leaseSequenceNumber) }
        }
    }

    /**
     * Asks for the loan contract PDF by lease sequence number and loan number, both taken from the
     * earlier CombineResult.
     */
    private fun loadLoanContractPdfResult(subscriptionId: String, combineResult: CombineResult): Single<ResponseBody> {
        return userInteractor.accountId
            .flatMap { accountId ->
                contractInteractor.getLoanContractPdf(accountId, subscriptionId,
                    combineResult.contract.leaseSequenceNumber.toString(), combineResult.loanContractIdResponse.loanNumber)
            }
    }

    /**
     * Fetches the account tab navigation, keeps only FAQ flex lease items and builds a list item
     * for each. defaultIfEmpty keeps an item whose icon is not a network URL, giving it a null
     * drawable instead of dropping it. toList then gathers all items into one Single.
     */
    private fun loadNavigationItems(): Single<List<ListItem>> {
        return bottomNavigationInteractor.getBottomNavigationForTab(ApplicationTabContent.TabId.account,
            LocaleUtil.getLanguageCountryCode(), AppUtils.getPlatformType())
            .flatMap { section -> isLoggedIn().toObservable().map { loggedIn -> Pair(section, loggedIn) } }
            .flatMap { pair ->
                Observable.fromIterable(pair.first.items)
                    .filter { item -> isFaqFlexLease(item) }
                    .flatMap { item ->
                        loadItemIcon(item)
                            .map { drawable: Drawable? -> createActionItem(item, drawable) }
                            .defaultIfEmpty(createActionItem(item, null))
                            .toObservable()
                    }
            }
            .toList()
    }

    /**
     * The RunnableAction checks auth and navigates only when the item is triggered, not when the
     * item is built.
     */
    private fun createActionItem(item: ActionItem, drawable: Drawable?): ListItem {
        val action = RunnableAction {
            navigateWithAuthCheck(
                item.isTFA, item.isRequireLogin,
                NavigationUtils.buildItem(item.actionType, item.actionUri, item.isRequireLogin,
                    item.analyticsId, item.title,
                    view))
        }
        return IconLabelItem(item.title, resourceStringManager.getDrawableId(item.icon), action, drawable)
    }

    /**
     * For example, loan number L1 gives the download path followed by "/L1.pdf".
     */
    private fun buildPdfUrl(fileName: String): String {
        return "${contextManager.getDownloadPath()}/$fileName.pdf"
    }

    private fun loadItemIcon(item: ActionItem): Maybe<Drawable> {
        // Only network URLs (http or https) are fetched as images; anything else yields an empty
        // Maybe.
        return if (URLUtil.isNetworkUrl(item.icon)) {
            bottomNavigationInteractor.getAEMImage(item.icon).toMaybe()
        } else Maybe.empty()
    }

    /**
     * Returns true only for the FAQ_FLEX_LEASE id; every other id is filtered out.
     */
    private fun isFaqFlexLease(item: ActionItem): Boolean {
        return when (item.id) {
            ActionItem.ActionItemId.FAQ_FLEX_LEASE -> true
            else -> false
        }
    }


    /**
     * getDeviceName supplies the device name for the success message after a submit.
     */
    interface FlexInstallmentView : AccountView {
        fun getDeviceName(): String
        fun clearContent()
        fun showTitle(title: String)
        fun showProgress(message: String)
        fun showInstallmentAmount(amount: String)
        fun showEquipmentTax(tax: String)
        fun showFirstInstallmentDate(date: String)
        fun showLastInstallmentDate(date: String)
        fun showPpoTerm(term: String)
        fun setButtonEnabled(enabled: Boolean)
        fun hideProgress()
        fun parseError(message: GlobalError): Pair<String, String>
        fun parseSubmitError(message: GlobalError): Pair<String, String>
        fun showPayoffPdf(pdfName: String)
        fun hideLoadingDialog()
        fun showSuccessMessage(message: String)
        fun showItemDetail(detail: String)
        fun showListItem(clickAction: ClickAction)
    }

    /**
     * Accumulates values across the load chain. deviceName keeps its empty default until the
     * device lookup step replaces it.
     */
    data class CombineResult(
        val contract: Contract,
        val loanContractIdResponse: LoanContractIdResponse,
        val deviceName: String = ""
    )
}
