/*
 * Presenter for a screen where a customer can take ownership of a leased or financed device.
 * setSubscription must run first: it loads the account id, config, the chosen contract, device
 * details, payment methods, churn status, buyout figures and, when allowed, a loan id, and it
 * stores these in fields that the later actions read. From there the user picks a payment method
 * and answers card ownership. They can sign an installment purchase agreement through
 * loadLoanContract, pay the full payoff at once through submitPayment, or open the loan contract
 * PDF through selectPayoffType. Every async chain is registered with addDisposable, and results
 * are pushed to the nullable view.
 */
package com.evdaro.app.ui.account.flex

import android.os.Bundle
import android.text.TextUtils
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.base.viewmodel.ConfirmationComment
import com.evdaro.app.base.viewmodel.ConfirmationItem
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.ui.account.LeaseDescriptionActivity
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.installmentpay.viewmodel.InstallmentPayOverviewViewModel
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.CardExpiryUtils
import com.evdaro.app.util.Money
import com.evdaro.app.util.PaymentMethodsList
import com.evdaro.care.R
import app.rx.download.ResponseFileWriter
import com.evdaro.core.account.entities.BuyoutInfo
import com.evdaro.core.account.entities.ChurnStatus
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.entities.LoanContractIdResponse
import com.evdaro.core.account.entities.LoanContractStatus
import com.evdaro.core.account.entities.LoanContractSubmit
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.payments.entities.Payment
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.PaymentMethods
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import com.evdaro.core.util.LocaleUtil
import okhttp3.ResponseBody
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.math.BigDecimal
import java.util.ArrayList
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Presents purchase and payoff options for one contract, and also acts as the ErrorCallback whose
 * onError only resets the page context.
 */
@Suppress("MaxLineLength")
class FlexAccountScreen(
    private val contractInteractor: GetContractInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val configInteractor: GetConfigInteractor,
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val paymentsInteractor: PaymentsInteractor,
    private val paymentMethodsManager: PaymentMethodsList,
    private val upgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor
) : BasePresenter<FlexAccountScreen.PurchaseOptionsView>(), ErrorCallback {
    /**
     * Screen contract driven by this presenter; every call goes through the nullable view, so
     * calls made after detach are dropped.
     */
    interface PurchaseOptionsView : AccountView {
        /**
         * Shown only when the contract carries purchase-option installment details; the dates
         * arrive already formatted as month/day/two-digit year.
         */
        fun showPpoDetails(
            purchaseAmount: BigDecimal?,
            unbilledTaxAmount: BigDecimal?,
            totalPayoffAmount: BigDecimal?,
            installmentAmount: BigDecimal?,
            firstInstallmentDate: String,
            lastInstallmentDate: String,
            salesTax: BigDecimal?
        )

        /**
         * The image is either a drawable resource id or a URL string, so it is typed Any;
         * setSubscription always passes showBuyout as true.
         */
        fun showPurchaseOptions(
            image: Any,
            deviceName: String,
            deviceDetails: String,
            showBuyout: Boolean,
            canSignInstallmentAgreement: Boolean,
            ppoTerm: Int
        )

        fun showExpiration(expiration: String)

        fun hideExpiredWarning()

        fun hideExpirationWarning()

        fun hidePayoffLoading()

        /**
         * isLoan picks loan wording over lease wording; the amounts come straight from the buyout
         * info and may be null.
         */
        fun showPayoffOptions(
            isLoan: Boolean,
            purchaseAmount: BigDecimal?,
            unbilledTaxAmount: BigDecimal?,
            totalPayoffAmount: BigDecimal?
        )

        fun setHighRiskChurn(visible: Boolean)

        fun resetDisplay()

        fun showProgress(message: String)

        fun hideProgress()

        fun showSuccessMessage(message: String)

        fun showPaymentMethodActions()

        fun showPaymentMethodsLoaded()

        fun showInstallmentOverview(
            preAuth: InstallmentPayOverviewViewModel,
            editAction: ClickAction,
            authorizeAction: ClickAction
        )

        fun showPaymentMethodSummary(nickname: String, imageId: Int)

        fun showPaymentExpired(message: String)

        fun showOwnershipQuestion()

        /**
         * Used by loadLoanContract to turn a mapped error into a pair of strings for analytics.
         */
        fun getErrorMessages(error: GlobalError): Pair<String, String>

        /**
         * Used by selectPayoffType for the same analytics pair when fetching the PDF fails.
         */
        fun getErrorMessagePair(error: GlobalError): Pair<String, String>

        fun showSinglePaymentOverview(preAuth: QuickPayOverviewViewModel, editClickAction: ClickAction, authorizeClickAction: ClickAction)

        fun showConfirmation(successMessage: Int, items: List<ListItem>)
    }

    /**
     * Formats as two-digit month, day and year; it is reused for both installment due dates.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("MM/dd/yy")
    /**
     * Empty until setSubscription finishes; openLeaseDescription, loadLoanContract and
     * submitPayment all read whatever is here at call time.
     */
    private var contract: Contract = Contract()
    private var aemConfig: AEMConfig = AEMConfig()
    private var lastErrorPage: String? = null
    /**
     * Starts as the default value; it is replaced only after a successful load, and
     * openLeaseDescription uses its unbilled tax for loans.
     */
    private var buyoutInfo: BuyoutInfo = BuyoutInfo.default
    /**
     * The method chosen for payment, or null until one is selected; the single-payment authorize
     * action does nothing while this is null.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Set by the view. It decides whether submitPayment sends raw card or account numbers (true)
     * or only the stored method id (false).
     */
    private var isExpandedPayment = false
    /**
     * Copied from the buyout total payoff; it is both the amount shown in the single-payment
     * overview and the amount submitted.
     */
    private var payoffAmount: BigDecimal? = null
    private var subscriptionId: String = ""
    private var accountId: String = ""
    /**
     * Stays empty when the contract cannot sign the installment agreement, because setSubscription
     * then uses a placeholder loan response.
     */
    private var loanNumber: String = ""
    private var deviceName: String = ""
    /**
     * Assigned by setSubscription or setPaymentMethodAction; openAddPaymentMethod reads it and
     * throws UninitializedPropertyAccessException if neither has succeeded.
     */
    private lateinit var paymentMethods: PaymentMethods
    /**
     * Assigned and read only inside the setSubscription load, to toggle the high-risk churn flag.
     */
    private lateinit var churnStatus: ChurnStatus

    /**
     * Reports a named page with the fixed site section and subsection parameters that every page
     * on this screen shares.
     */
    fun trackPageView(pageName: String) {
        analytics.trackPage(
            pageName,
            AnalyticsTracker.Params().apply {
                add("app.siteSection", "MySprintApp")
                add("app.siteSubSection", "Account")
            }.build()
        )
    }

    private fun trackOwnYourDevicePage() {
        analytics.trackPage(
            "Own Your Device",
            AnalyticsTracker.Params().apply {
                add("app.siteSection", "MySprintApp")
                add("app.siteSubSection", "Account")
            }.build()
        )
    }

    /**
     * Errors reported through ErrorCallback show nothing; they only re-register this screen as the
     * current page.
     */
    override fun onError(error: Throwable) {
        clearViewState()
    }

    override fun clearViewState() {
        // Records this screen as the current page context; loadLoanContract calls it on failure
        // before sending error analytics.
        updateCurrentPage(PageViewEvent("MySprintApp", "Account", null, "Own Your Device", null))
    }

    /**
     * Launches add-payment-method for a result with request code 1, flagged as a one-time payment
     * and as having no saved methods when the loaded list is empty.
     */
    fun openAddPaymentMethod() {
        val bundle = Bundle()
        bundle.putBoolean("oneTimePayment", true)
        bundle.putBoolean("NO_PAYMENTS_SAVED", paymentMethods.paymentMethods.isEmpty())
        view?.makeActivityForResultAction(
            AddPaymentMethodActivity::class.java, bundle,
            1
        )?.execute()
    }

    /**
     * Delegates to the shared list builder: setPaymentMethod is the selection callback, the
     * current method id marks the selected row, and the add action opens openAddPaymentMethod.
     */
    fun loadPaymentMethodItems(): Single<Pair<List<ListItem>, Int>> =
        paymentMethodsManager.loadPaymentMethodItems(this::setPaymentMethod, paymentMethod?.id, RunnableAction { openAddPaymentMethod() }, emptyList())

    /**
     * Runs the whole screen load as one chain, and any failing step sends it to the error branch.
     * The steps, in order, are account id, config, contract, then device details, payment methods
     * and churn in parallel, then buyout info with or without a loan id.
     */
    fun setSubscription(subscriptionId: String, contractId: String) {
        this.subscriptionId = subscriptionId
        view?.resetDisplay()
        view?.showProgressDialog(resourceStringManager[R.string.progress_message])
        // The account id is stored in doOnSuccess before the next step because contractFor,
        // buyoutInfoFor and loanIdFor read the accountId field, not the emitted value.
        addDisposable(
            userInteractor.accountId
                .doOnSuccess { accountId = it }
                .flatMap {
                    // doAfterSuccess stores the config once it has been emitted; the config value
                    // itself is not used further down this chain.
                    configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
                        .doAfterSuccess { aemConfig = it }
                        .flatMap { contractFor(subscriptionId, contractId) }
                        .flatMap { contract ->
                            Singles.zip(
                                itemDetailsFor(contract),
                                paymentMethodsInteractor.getPaymentMethods(accountId),
                                accountInteractor.getChurnStatus(accountId, subscriptionId, ChurnStatus.QueryParam.IR207)
                            ).map { (itemDetails, methods, churn) ->
                                paymentMethods = methods
                                // zip waits for all three sources, so one failing request fails
                                // the whole load.
                                churnStatus = churn
                                view?.setHighRiskChurn(churnStatus.isHighRiskChurnCustomer)
                                view?.showPaymentMethodsLoaded()
                                // The triple is name, image and details; an empty image string
                                // means no picture was found.
                                deviceName = itemDetails.first
                                // Falls back to the generic accessory icon when no image URL is known
                                val image: Any = if (itemDetails.second.isEmpty()) R.drawable.ic_accessories else itemDetails.second
                                view?.showPurchaseOptions(
                                    image, deviceName, itemDetails.third,
                                    true,
                                    contract.canSignIBPPO,
                                    contract.ppoContractDetails?.ppoTerm ?: 0
                                )
                                // Runs after paymentMethods is assigned so the default selection
                                // can update the summary with the fresh list.
                                selectDefaultPaymentMethod(paymentMethods.paymentMethods)
                                contract
                            }
                        }
                }
                .flatMap { contract ->
                    this.contract = contract
                    // Only contracts that can sign the installment agreement fetch a loan id; the
                    // others get an empty loan number and zero sales tax so the shape of the
                    // zipped pair stays the same.
                    if (contract.canSignIBPPO) {
                        Singles.zip(buyoutInfoFor(subscriptionId, contract), loanIdFor(subscriptionId, contract))
                    } else {
                        Singles.zip(
                            buyoutInfoFor(subscriptionId, contract),
                            Single.just(LoanContractIdResponse("", BigDecimal.ZERO))
                        )
                    }
                }
                .subscribe({ (buyoutInfo, loanResponse) ->
                    this.buyoutInfo = buyoutInfo
                    // Kept for loadLoanContract, which submits this number with the agreement.
                    loanNumber = loanResponse.loanNumber
                    payoffAmount = buyoutInfo.totalPayoffAmount
                    view?.showPayoffOptions(
                        contract.type == Contract.Type.LOAN, buyoutInfo.amtFromCustToPurchase,
                        buyoutInfo.unbilledTaxAmount, buyoutInfo.totalPayoffAmount
                    )
                    // Installment details are shown only when the contract has purchase-option
                    // details; for other contracts only the payoff options are shown.
                    contract.ppoContractDetails?.let {
                        val installmentAmount = it.ppoInstallmentAmount
                        val firstDate = it.ppoFirstInstallmentDueDate.format(dateFormatter)
                        val lastDate = it.ppoLastInstallmentDueDate.format(dateFormatter)
                        view?.showPpoDetails(
                            buyoutInfo.amtFromCustToPurchase, buyoutInfo.unbilledTaxAmount,
                            buyoutInfo.totalPayoffAmount, installmentAmount, firstDate, lastDate, loanResponse.salesTax
                        )
                    }
                    view?.hidePayoffLoading()
                    view?.refreshContent()
                    // Page analytics fire only after a fully successful load.
                    trackOwnYourDevicePage()
                }, {
                    // Load failures go to the global error handler, and the loading overlay is
                    // hidden on both paths.
                    handleGlobalError(ErrorMapper.map(it), true)
                    view?.refreshContent()
                })
        )
    }

    /**
     * Builds the lease description extras from loaded data. For a loan, the remaining payments and
     * own-it price both use the contract payoff and the option price uses the buyout unbilled tax;
     * for a lease, each uses its lease-specific field. Null amounts become empty strings.
     */
    fun openLeaseDescription() {
        val isLoan = contract.type == Contract.Type.LOAN
        val extraleaseRemainingPayment =
                if (isLoan) contract.payOffAmount
                else contract.leaseUnbilledAmount
        val extraPpoPrice =
                (if (isLoan) buyoutInfo.unbilledTaxAmount
                else contract.purchaseOptionPrice)
        val ownItPrice =
                (if (isLoan) contract.payOffAmount
                else contract.amtFromCustToPurchase)

        val extras = Bundle()
        extras.putBoolean("EXTRA_LOAN", isLoan)
        extras.putBoolean("EXTENDED_LEASE", contract.isExtendedLease)
        extras.putString("REMAINING_PAYMENTS", extraleaseRemainingPayment?.let { Money.format(it).toString() } ?: "")
        extras.putString("PURCHASE_PRICE_OPTION", extraPpoPrice?.let { Money.format(it).toString() } ?: "")
        extras.putString("OWN_IT_PRICE", ownItPrice?.let { Money.format(it).toString() } ?: "")
        view?.createActivityAction(LeaseDescriptionActivity::class.java, extras)?.execute()
    }

    /**
     * Fetches the contract again, then its loan id, then the loan contract PDF, writes it to app
     * storage and opens it. The contract and loan response travel as a pair so the PDF request and
     * the file name can use both.
     */
    fun selectPayoffType(subscriptionId: String, contractId: String) {
        view?.showProgressDialog("")
        addDisposable(
                contractFor(subscriptionId, contractId)
                        .flatMap { contract -> loanIdFor(subscriptionId, contract).map { contract to it } }
                        .flatMap { pair -> loanPdfFor(subscriptionId, pair).map { pair to it } }
                        .map { (pair, body) ->
                            val filePath = pdfPath(pair.second.loanNumber)
                            // The file is written inside map, so the path is emitted only after
                            // the write has finished.
                            ResponseFileWriter.instance.writeResponseToFile(body, filePath)
                            filePath
                        }
                        .subscribe({ filePath ->
                            view?.hideProgressDialog()
                            val intent = platformHelper.createPdfViewIntent(filePath)
                            // If no app can view the PDF, no intent is returned and a dialog is
                            // shown instead.
                            intent?.let { view?.startActivity(it) } ?: platformHelper.showPdfDialog()
                        }, {
                            val errorDetails = view?.getErrorMessagePair(ErrorMapper.map(it))
                            // Failures show nothing here; they only tag the error page and report
                            // the mapped messages to analytics.
                            lastErrorPage = "Select Payoff Type"
                            sendErrorToAnalytics(errorDetails?.first, errorDetails?.second, analyticsObject)
                        })
        )
    }
    fun setExpandedPayment(isExpandedPayment: Boolean) {
        this.isExpandedPayment = isExpandedPayment
    }

    /**
     * Makes the given method current and refreshes the summary, the expiry warnings and the next
     * step. For a card whose ownership is still UNDEFINED, the ownership question is asked before
     * the payment actions are offered.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        val nickname = paymentMethod.nickname ?: ""
        val imageId = resourceStringManager.getDrawableId(paymentMethod.creditCardType?.imageName)

        this.paymentMethod = paymentMethod

        view?.showPaymentMethodSummary(nickname, imageId)
        // An expired method keeps its selection but shows the expired message together with its
        // raw expiry string, which is empty when unknown.
        if (CardExpiryUtils.isExpired(paymentMethod)) {
            view?.showPaymentExpired(resourceStringManager[R.string.edit_payment_payment_method_expired])
            val expDate = paymentMethod.expDate ?: ""
            view?.showExpiration(expDate)
        } else {
            view?.hideExpiredWarning()
            view?.hideExpirationWarning()
        }
        // Only credit and debit cards need the ownership answer; any other type goes straight to
        // the payment actions.
        if (paymentMethod.type == PaymentMethod.TypeEnum.CREDIT_CARD || paymentMethod.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
            if (paymentMethod.isCardAOOwned == PaymentMethod.PoofType.UNDEFINED) {
                view?.showOwnershipQuestion()
            } else {
                view?.showPaymentMethodActions()
            }
        } else {
            view?.showPaymentMethodActions()
        }
    }

    /**
     * Reloads the payment methods before selecting, so the stored list includes a method that was
     * just added. Progress is shown on subscribe and hidden in doFinally on both outcomes.
     */
    fun setPaymentMethodAction(paymentMethod: PaymentMethod) {
        addDisposable(userInteractor.accountId
            .flatMap { paymentMethodsInteractor.getPaymentMethods(it) }
            .doOnSuccess { paymentMethods = it }
            .doOnSubscribe { view?.showProgress(resourceStringManager[R.string.progress_message]) }
            .doFinally { view?.hideProgress() }
            .subscribe({
                setPaymentMethod(paymentMethod)
            }, {
                view?.handleGlobalError(ErrorMapper.map(it))
            }))
    }

    /**
     * Mutates the selected method object in place, so a later single-payment authorize reads the
     * answer; it does nothing when no method is selected.
     */
    fun setCardOwned(isOwned: Boolean) {
        paymentMethod?.let {
            it.isCardAOOwned = (if (isOwned) PaymentMethod.PoofType.TRUE
            else PaymentMethod.PoofType.FALSE)
        }
    }

    /**
     * Shows the installment overview with the amount suffixed per month, for example "$45.00"
     * becomes "$45.00/mo."; authorizing tracks the confirmation page and then submits the loan
     * contract, and edit does nothing.
     */
    fun showInstallmentAgreement(installmentAmount: String, firstDate: String, lastDate: String) {
        val formattedAmount = String.format("$installmentAmount/mo.")
        val preAuthViewModel = InstallmentPayOverviewViewModel(formattedAmount, firstDate, lastDate)

        view?.showInstallmentOverview(
                preAuth = preAuthViewModel,
                editAction = ValueAction<String>("edit pay") { },
                authorizeAction = ValueAction<String>("authorize pay") { trackPageView("IB Payment Agreement Confirmation"); loadLoanContract() }
        )
        trackPageView("Review IB Payment Agreement")

    }

    /**
     * Shows a single-payment overview for today with the payoff amount and the selected method,
     * flagged when the method is a checking account. The authorize action reads the amount and
     * method at click time and submits only when both are present, sending UNDEFINED when
     * ownership is null.
     */
    fun showSinglePaymentAgreement(expDate: String) {
        val quickPayViewModel = QuickPayOverviewViewModel(
                payoffAmount,
                LocalDate.now(),
                paymentMethod?.nickname,
                paymentMethod?.type == PaymentMethod.TypeEnum.CHECKING_ACCOUNT)

        view?.showSinglePaymentOverview(
                preAuth = quickPayViewModel,
                editClickAction = ValueAction<String>("edit pay") { },
                authorizeClickAction = ValueAction<String>("authorize pay") { val amount = payoffAmount; val method = paymentMethod; if (amount != null && method != null) submitPayment(amount, expDate, method.isCardAOOwned ?: PaymentMethod.PoofType.UNDEFINED) }
        )
        trackPageView("Review Single Payment Agreement")
    }

    /**
     * Submits the installment agreement using the stored loan number and the contract's sequence
     * number, so it relies on setSubscription having loaded both.
     */
    fun loadLoanContract() {
        val contractSubmit = LoanContractSubmit(loanNumber, sequenceNumberFor(contract))
        view?.showProgress(resourceStringManager[R.string.progress_message])
        addDisposable(
            contractInteractor.submitLoan(accountId, subscriptionId, contractSubmit)
                    .map { it }
                    .subscribe({ response ->
                        view?.hideProgress()
                        // Only a success status shows a message and clears the contract and
                        // eligibility data; any other status just hides the progress indicator.
                        when (response.status) {
                            LoanContractStatus.success -> {
                                view?.showSuccessMessage(resourceStringManager
                                        .getStringFormatted(R.string.flex_agreement_accepted, deviceName))
                                contractInteractor.clearContractsByStatus(accountId, subscriptionId)
                                upgradeEligibilityInteractor.clearUpgradeEligibility(accountId, subscriptionId)
                            }
                            else -> {}
                        }
                    }, {
                        view?.hideProgress()

                        // The error page is recorded before clearViewState and the analytics call,
                        // which send it along with the mapped messages.
                        lastErrorPage = "Sprint Flex Installment Agreement Error"
                        clearViewState()
                        val errorDetails = view?.getErrorMessages(ErrorMapper.map(it))
                        sendErrorToAnalytics(errorDetails?.first, errorDetails?.second, analyticsObject)
                    })
        )
    }

    /**
     * Picks the first primary method that has a non-empty id. If there is none, nothing is
     * selected and the summary shows the add-method prompt with image id 0.
     */
    private fun selectDefaultPaymentMethod(list: List<PaymentMethod>) {
        val defaultPayment = list.find { it.isPrimary && !it.id.isNullOrEmpty() }
        if (defaultPayment != null) {
            setPaymentMethod(defaultPayment)
        } else {
            val description = resourceStringManager[R.string.add_payment_method]

            view?.showPaymentMethodSummary(description, 0)
        }
    }

    // The lease sequence number is used unless it is missing or zero, then the loan sequence number
    private fun sequenceNumberFor(contract: Contract) =
            (contract.leaseSequenceNumber?.takeIf { it != 0 }?:contract.loanSequenceNumber).toString()

    /**
     * Buyout figures are keyed by the same sequence number rule used for loans and payments.
     */
    private fun buyoutInfoFor(subscriptionId: String, contract: Contract) =
            (contractInteractor.getBuyoutInfo(accountId, sequenceNumberFor(contract), subscriptionId))

    /**
     * Accessories without an item id resolve at once to three empty strings, which setSubscription
     * shows with the generic accessory icon. Every other contract goes through the device lookup.
     */
    private fun itemDetailsFor(contract: Contract) : Single<Triple<String, String, String>> {
        return if (contract.deviceAccessoryType == Contract.DeviceAccessoryType.A) {
            if (contract.itemId.isNullOrEmpty()) {
                Single.just(Triple("", "", ""))
            } else {
                accessoryDetailsFor(contract.itemId!!)
            }
        } else deviceDetailsFor(contract.itemId!!)
    }

    /**
     * Lookup errors are logged and replaced with an empty response, so an accessory never fails
     * the load. A default response gives the generic name with no image and no details.
     */
    private fun accessoryDetailsFor(productId: String) =
            deviceDetailsInteractor.getDeviceDetails(productId)
                    .onErrorReturn {
                        AppLogger.logError("pzv","Error ${it.message} retrieving accessory from AEM Device details for itemId=$productId")
                        DeviceDetailsResponse()
                    }.map {
                        if (it.isDefault()) {
                            return@map Triple(resourceStringManager[R.string.generic_accessory_name], "", "")
                        } else {
                            val deviceGroup = it.getDeviceGroupForEnsembleId(productId)
                            val deviceDetailForEnsembleId = deviceGroup.getDeviceDetailForEnsembleId(productId)
                            val skuColorDataForEnsembleId = deviceDetailForEnsembleId.getSkuColorDataForEnsembleId(productId)
                            // The image is left empty when the sku has no image path; otherwise it
                            // is the environment base URL plus that path.
                            val image = if (deviceDetailForEnsembleId.getSkuColorDataForEnsembleId(productId).skuImagePath.isEmpty()) ""
                            else "${environmentsInteractor.getEnvironment().baseAEMUrl}${skuColorDataForEnsembleId.skuImagePath}"
                            val name = if (deviceGroup.groupName.isEmpty()) resourceStringManager[R.string.generic_accessory_name]
                            else deviceGroup.groupName
                            // Details are "storage • color", for example "64GB • Black", only when
                            // a color exists; otherwise they are empty.
                            val details = if (skuColorDataForEnsembleId.color != null) "${deviceDetailForEnsembleId.formattedStorage} • ${skuColorDataForEnsembleId.safeColor}" else ""
                            return@map Triple(name, image, details)
                        }
                    }

    /**
     * Lookup errors also become an empty response here, but filter drops default responses, so
     * toSingle then fails with NoSuchElementException and the screen load goes to its error
     * branch.
     */
    private fun deviceDetailsFor(productId: String) =
            deviceDetailsInteractor.getDeviceDetails(productId)
                    .onErrorReturn {
                        AppLogger.logError("tqw", "Error retrieving AEM device details for itemId=$productId")
                        DeviceDetailsResponse()}
                    .filter { !it.isDefault() }
                    .map {
                        val deviceGroup = it.getDeviceGroupForEnsembleId(productId)
                        val deviceDetailForEnsembleId = deviceGroup.getDeviceDetailForEnsembleId(productId)
                        val skuColorDataForEnsembleId = deviceDetailForEnsembleId.getSkuColorDataForEnsembleId(productId)
                        // No fallback applies here: the image is always the base URL joined with
                        // the sku path.
                        val image = environmentsInteractor.getEnvironment().baseAEMUrl + skuColorDataForEnsembleId.skuImagePath
                        val name = deviceGroup.groupName
                        val details = "${deviceDetailForEnsembleId.formattedStorage} • ${skuColorDataForEnsembleId.safeColor}"
                        Triple(name, image, details)
                    }
                    .toSingle()

    /**
     * Emits the first contract whose id matches; when none matches, singleOrError fails with
     * NoSuchElementException.
     */
    private fun contractFor(subscriptionId: String, contractId: String) =
            contractInteractor
                    .getContracts(accountId,subscriptionId)
                    .flatMapObservable { Observable.fromIterable(it.contracts) }
                    .filter { it.contractId == contractId }
                    .take(1).singleOrError()

    private fun loanIdFor(subscriptionId: String, contract: Contract) =
            contractInteractor.getLoanId(accountId,subscriptionId, sequenceNumberFor(contract))

    private fun loanPdfFor(subscriptionId: String, contractAndLoan: Pair<Contract, LoanContractIdResponse>): Single<ResponseBody> =
            contractInteractor.getLoanContractPdf(accountId, subscriptionId, sequenceNumberFor(contractAndLoan.first), contractAndLoan.second.loanNumber)

    /**
     * The file is named after the loan number inside the app files directory, for example loan
     * "L123" becomes "<filesDir>/L123.pdf".
     */
    private fun pdfPath(loanNumber: String) =
            "${platformHelper.filesDirPath}/$loanNumber.pdf"

    /**
     * Runs after every payoff attempt, successful or failed, and asks both interactors to clear
     * their contract and upgrade eligibility data for the current account and subscription.
     */
    private fun clearContractsByStatus() {
        contractInteractor.clearContractsByStatus(accountId, subscriptionId)
        upgradeEligibilityInteractor.clearUpgradeEligibility(accountId, subscriptionId)
    }

    /**
     * Builds a payoff Payment from the selected method and the contract sequence number, then
     * submits it. The ownership flag is set only for credit and debit cards.
     */
    private fun submitPayment(amount: BigDecimal, expirationDate: String?, cardAOOwned : PaymentMethod.PoofType) {
        view?.showProgress(resourceStringManager[R.string.progress_message])

        val payment = Payment()
        payment.amount = amount
        payment.type = paymentMethod?.type.toString()
        payment.sequenceNumber = sequenceNumberFor(contract)
        if(paymentMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD )
            payment.isCardAOOwned  = cardAOOwned == PaymentMethod.PoofType.TRUE
        else if(paymentMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD )
            payment.isCardAOOwned  = cardAOOwned == PaymentMethod.PoofType.TRUE

        // The expanded path sends raw numbers, with security code and expiry for cards or routing
        // number otherwise. The normal path sends the stored method id, plus the given expiry for
        // cards when it is not empty.
        if (isExpandedPayment) {
            when (paymentMethod?.type) {
                PaymentMethod.TypeEnum.CREDIT_CARD, PaymentMethod.TypeEnum.DEBIT_CARD -> {
                    payment.number = paymentMethod?.number
                    payment.securityCode = paymentMethod?.securityCode
                    payment.expirationDate = paymentMethod?.expDate

                }
                else -> {
                    payment.number = paymentMethod?.number
                    payment.routingNumber = paymentMethod?.routingNumber
                }
            }
        } else {
            payment.paymentMethodId = paymentMethod?.id
            if (paymentMethod?.type == PaymentMethod.TypeEnum.CREDIT_CARD || paymentMethod?.type == PaymentMethod.TypeEnum.DEBIT_CARD) {
                if (!TextUtils.isEmpty(expirationDate)) {
                    payment.expirationDate = expirationDate
                }
            }
        }
        // On success the confirmation list holds, in order, the number prefixed with "#", the
        // formatted amount, today's date, the method nickname, a spacer and the
        // important-transactions note.
        addDisposable(
            paymentsInteractor.payoffAgreement(accountId,subscriptionId, payment)
                .subscribe({ confirmation ->
                    clearContractsByStatus()
                    view?.hideProgress()
                    val formattedAmount = Money.format(amount).toString()
                    val items = ArrayList<ListItem>()
                    items.add(ConfirmationItem(resourceStringManager[R.string.confirmation_number], "#${confirmation.confirmation}"))
                    items.add(ConfirmationItem(resourceStringManager[R.string.confirmation_payment_amount], formattedAmount))
                    items.add(ConfirmationItem(resourceStringManager[R.string.confirmation_payment_date],
                            LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yy"))))
                    items.add(ConfirmationItem(resourceStringManager[R.string.confirmation_payment_method], paymentMethod?.nickname ?: ""))
                    items.add(SpacerItem(16, com.qualtrics.R.color.white))
                    items.add(ConfirmationComment(resourceStringManager[R.string.important_transactions]))
                    view?.showConfirmation(R.string.payment_confirmation, items)

                }, {
                    // The data is cleared on failure too, before the global error handler shows
                    // the mapped error.
                    clearContractsByStatus()
                    view?.hideProgress()
                    handleGlobalError(ErrorMapper.map(it))
                })
        )
    }
}
