/*
 * Builds the billing screen's card list for a view and sends taps on those cards to other screens,
 * a bill PDF download or analytics. loadPage gathers the role, migration flag, account status and
 * dashboard content into fields, then starts loadBillSummary. That chain builds the summary,
 * fetches past and future payments and loads the bottom-navigation sections, whose card builders
 * fill the autopay, payment-method, ebill and service-credit card fields and the bill and PDF
 * actions as side effects. It then assembles the ordered list and only afterwards loads the CTA
 * card. Later stages read fields that earlier stages write, so the order loadPage, summary,
 * navigation, list assembly, CTA must hold.
 */
package com.evdaro.app.ui.billing

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil

import app.rx.download.ResponseFileWriter
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.Analytics
import com.evdaro.app.analytics.PageInfo
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback as ErrorHandler
import com.evdaro.app.actions.ArgsAction as ArgsCommand
import com.evdaro.app.actions.RunnableAction as SimpleCommand
import com.evdaro.app.billing.AccountBannerFactory
import com.evdaro.app.billing.BillingSummaryBuilder as BillingSummaryCardBuilder
import com.evdaro.app.presentation.shared.ErrorType
import com.evdaro.app.base.viewmodel.IconLabelItem as ActionCardItem
import com.evdaro.app.base.viewmodel.CtaItem as CtaCardItem
import com.evdaro.app.base.viewmodel.ValueItem as SectionHeaderItem
import com.evdaro.app.base.viewmodel.SpacerItem
import com.evdaro.app.rating.RatingPrompter as RatingManager
import com.evdaro.app.util.ActionCommands
import com.evdaro.app.util.AppInfo
import com.evdaro.app.util.CurrencyFormatter
import com.evdaro.app.util.Logger
import com.evdaro.app.util.RxUtils
import com.evdaro.app.ui.account.card.HeaderActionItem as HeaderButtonItem
import com.evdaro.app.ui.base.list.ClickAction as Command
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.autopay.AutopayManageActivity
import com.evdaro.app.ui.billing.ebill.EbillActivity
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity
import com.evdaro.app.ui.billing.payments.InstallmentItem as PaymentRowItem
import com.evdaro.app.ui.billing.payments.InstallmentListItem as PaymentsCardItem
import com.evdaro.app.ui.billing.paymentmethods.AddPaymentMethodActivity
import com.evdaro.app.ui.billing.paymentmethods.ManagePaymentMethodActivity
import com.evdaro.app.ui.billing.paymentmethods.PaymentHistoryActivity
import com.evdaro.app.ui.support.listitems.ComponentListItem as ServiceCreditCardItem
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ActionSection
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.aem.entities.DashBoardPage
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.authentication.entities.User
import com.evdaro.core.billing.entities.FinancialStatus
import com.evdaro.core.billing.usecases.BillDownloadInteractor
import com.evdaro.core.cta.entities.CTAItem
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.payments.entities.FuturePayment
import com.evdaro.core.payments.entities.PastPayment
import com.evdaro.core.payments.entities.PaymentMethod
import com.evdaro.core.payments.entities.arrangement.CheckAccountPaymentEligibility
import com.evdaro.core.payments.entities.arrangement.CheckCancelEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.CheckModifyEligibilityInfo
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityRequest
import com.evdaro.core.payments.entities.arrangement.PaymentEligibilityResponse
import com.evdaro.core.payments.usecases.PaymentArrangementInteractor
import com.evdaro.core.payments.usecases.PaymentsInteractor
import com.evdaro.core.util.LocaleUtil

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.math.BigDecimal

/**
 * Presenter for a BillingView that also serves as an error callback. Every async chain is
 * registered through addDisposable. Every failure path sets errorSection before calling
 * processGlobalError, so clearViewState reports the section that failed last.
 */
class BillingPresenter(ratingManager: RatingManager,
                       private val ctaInteractor: CTAInteractor,
                       private val billDownloadInteractor: BillDownloadInteractor,
                       private val billingSummaryCardBuilder: BillingSummaryCardBuilder,
                       private val paymentsInteractor: PaymentsInteractor,
                       private val paymentArrangementInteractor: PaymentArrangementInteractor,
                       private val aemCareContentInteractor: AEMPageContentInteractor) : BasePresenter<BillingPresenter.BillingView>(), ErrorHandler {
    /**
     * Assigned in loadBillSummary's first map. isActionVisible reads it for SERVICE_CREDIT and
     * BILL, which works because loadBottomNavigation runs later in that same chain.
     */
    private lateinit var financialStatus: FinancialStatus
    /**
     * Assigned only inside loadPage's zip. loadBottomNavigation reads it, so loadBillSummary must
     * not run before that zip succeeds, or the uninitialized lateinit throws.
     */
    private lateinit var role: User.Role
    /**
     * Set from the bill summary. buildPaymentsCard reads disablePaymentArrangements to decide
     * whether scheduled and arrangement rows get a tap command.
     */
    private lateinit var aemConfig: AEMConfig
    /**
     * Passed with accountBannerContent to AccountBannerFactory to decide on the migrated-user
     * banner at the top of the list.
     */
    private var migrated = false
    private lateinit var accountBannerContent: DashBoardPage
    /**
     * External BILL action paired with its command, set by buildActionCard and read by
     * addBillSection for the header menu. loadBillSummary clears it when there is no bill sequence
     * number.
     */
    private var billAction: Pair<ActionItem, Command>? = null
    /**
     * Internal BILLPDF action paired with a command that calls downloadBillPdf; it is set and
     * cleared under the same rules as billAction.
     */
    private var pdfAction: Pair<ActionItem, Command>? = null
    /**
     * This and the three card fields below are written by buildSectionCards, where the last
     * assignment wins. Nothing resets them at the start of a load, so a card from an earlier load
     * stays until it is overwritten.
     */
    private var autopayCard: ListItem? = null
    private var paymentMethodCard: ListItem? = null
    private var ebillCard: ListItem? = null
    private var serviceCreditCard: ListItem? = null

    private var pastDueAmount: BigDecimal? = null
    /**
     * Set from the summary. It decides whether an AUTOPAY payment is shown and whether
     * AUTOPAY_ENROLL or AUTOPAY_MANAGE is visible.
     */
    var autopayEnabled = false
    /**
     * When true, PAYMENT_METHOD_ADD is shown and MANAGE is hidden, and the reverse when false. The
     * value is also forwarded in the add-payment bundle.
     */
    private var noPaymentsSaved = false
    /**
     * Read from account data in loadPage. The banner code receives whether it differs from "O".
     */
    private var accountStatus: String = ""
    /**
     * Stays empty until a failure sets it to "Billing" or "Bill Summary".
     */
    private var errorSection: String = ""

    /**
     * Builds analyticsObject from the current errorSection, so the section of the most recent
     * failure is carried into the page info.
     */
    override fun clearViewState() {
        analyticsObject = PageInfo("MySprintApp", "Billing", null, errorSection, null)
    }

    /**
     * Callback for failures routed to this presenter. It maps the throwable to an app error and
     * reports it under the "Billing" section.
     */
    override fun onError(throwable: Throwable) {
        errorSection = "Billing"
        processGlobalError(ErrorMapper.fromThrowable(throwable), false)
    }

    /**
     * Commands created once per presenter and handed out by buildNavigationCommand, so every
     * matching URI gets the same instance. AUTOPAY_ENROLL and AUTOPAY_MANAGE share autopayAction.
     */
    private val pastDueAction = SimpleCommand { openPastDueBill() }
    private val quickPayAction = SimpleCommand { openSchedulePayment() }
    private val managePaymentsAction = SimpleCommand { openManagePaymentMethods() }
    private val addPaymentAction = SimpleCommand { openAddPaymentMethod() }
    private val enrollEbillAction = SimpleCommand { openEbill() }
    private val paymentActivityAction = SimpleCommand { openPaymentHistory() }
    private val autopayAction = SimpleCommand { openAutopayManage() }

    /**
     * The bundle is filled before the view check, so the current noPaymentsSaved value is what
     * reaches the screen. Request code 1 marks the result as coming from the add flow. If
     * makeActivityForResultAction returns null, nothing is launched.
     */
    private fun openAddPaymentMethod() {
        val bundle = Bundle()
        bundle.putBoolean("NO_PAYMENTS_SAVED", noPaymentsSaved)
        bundle.putBoolean("SAVE_PAYMENT_REQUIRED", true)
        bundle.putBoolean("showManagePaymentsActivity", true)
        val v = view ?: return
        v.makeActivityForResultAction(
                AddPaymentMethodActivity::class.java,
                bundle,
                1)?.execute()
    }

    private fun openSchedulePayment() {
        // Tracking runs before the view check, so the event is recorded even when no view is
        // attached.
        trackSelfServiceAction("Make A Payment", "Billing", "Pay Bill")
        val v = view ?: return
        v.launchActivity(SchedulePaymentActivity::class.java)
    }

    private fun openAutopayManage() {
        trackPageView("Bill Summary - Autopay", "Billing")
        val v = view ?: return
        v.launchActivity(AutopayManageActivity::class.java)
    }

    private fun openManagePaymentMethods() {
        val v = view ?: return
        // Request code 2 separates this result from the add flow's code 1. No extras are passed.
        v.makeActivityForResultAction(
                ManagePaymentMethodActivity::class.java,
                null,
                2)?.execute()
    }

    private fun openPastDueBill() {
        // Records the page view, then shows pastDueAmount formatted by CurrencyFormatter.
        trackPageView("Bill Summary - Past Due", "Billing")
        view?.showPastDueAmount(CurrencyFormatter.format(pastDueAmount).toString())
    }

    private fun openPaymentHistory() {
        val v = view ?: return
        v.launchActivity(PaymentHistoryActivity::class.java)
    }

    private fun openEbill() {
        val v = view ?: return
        v.launchActivity(EbillActivity::class.java)
    }

    /**
     * Builds the bill header. The menu entries come from billAction, then pdfAction, and each
     * entry runs its command through noOp with that item's TFA and login flags. When neither
     * action exists the header gets a null command.
     */
    private fun addBillSection(cards: MutableList<ListItem>) {
        val actions: MutableList<Pair<String, Command>> = ArrayList()
        billAction?.let { (billActionItem, billItemAction) ->
            actions.add(billActionItem.title to SimpleCommand {
                noOp(billActionItem.isTFA, billActionItem.isRequireLogin, billItemAction)
            })
        }
        pdfAction?.let { (billActionItem, billItemAction) ->
            actions.add(billActionItem.title to SimpleCommand {
                noOp(billActionItem.isTFA, billActionItem.isRequireLogin, billItemAction)
            })
        }
        // The header's ArgsCommand expects args[0] to be the tapped View, which becomes the anchor
        // of the popup menu listing the label/command pairs.
        val selectPdfViewCommand = if (actions.isNotEmpty()) ArgsCommand { args -> view?.showActionMenu(args[0] as View, *actions.toTypedArray()) } else null
        cards.add(HeaderButtonItem(
                resourceStringManager.getString(R.string.bill_section_header),
                resourceStringManager.getString(R.string.bill_section_header_button),
                resourceStringManager.getDrawable(R.drawable.ic_view_bill_icon),
                selectPdfViewCommand))
    }

    /**
     * A non-blank nickname is returned as is. Otherwise the label comes from the payment type. For
     * example, a checking account numbered "1234" gives the checking string plus "-*1234". A card
     * with no creditCardType gives "UNKNOWN-*" plus the number, a null number adds nothing after
     * "-*", and any other type gives "UNKNOWN".
     */
    private fun describePaymentMethod(payment: FuturePayment): String {
        val nickname = payment.nickname
        if (nickname == null || nickname.isBlank()) {
            when (payment.type) {
                PaymentMethod.TypeEnum.CREDIT_CARD, PaymentMethod.TypeEnum.DEBIT_CARD -> return (payment.creditCardType?.code
                        ?: PaymentMethod.TypeEnum.UNKNOWN.name) + "-*" + (payment.number ?: "")
                PaymentMethod.TypeEnum.CHECKING_ACCOUNT -> return resourceStringManager.getString(R.string.checking) + "-*" + (payment.number ?: "")
                PaymentMethod.TypeEnum.SAVINGS_ACCOUNT -> return resourceStringManager.getString(R.string.savings) + "-*" + (payment.number ?: "")
                else -> {
                }
            }
            return PaymentMethod.TypeEnum.UNKNOWN.name
        }
        return nickname
    }

    private fun loadCtaCard() {
        // The filter turns an invalid CTA into an empty result, so neither the view nor the tab
        // refresh flag is touched. A valid CTA clears the "Billing" refresh flag, then its card is
        // shown.
        addDisposable(Singles.zip(loadCtaItem(), isLoggedIn())
                .filter { (ctaItem, _) -> ctaItem.isValid }
                .subscribe(
                        { result ->
                            ctaInteractor.setTabCTARefreshFlag("Billing", false)
                            if (result.first.isValid) {
                                view?.showCtaCard(buildCtaCard(result.first, result.second))
                            }
                        },
                        { error ->
                            errorSection = "Billing"
                            processGlobalError(ErrorMapper.fromThrowable(error), false)
                        })
        )
    }

    /**
     * One file per account id in the cache directory, so a later download for the same account
     * overwrites the file. For example, cache dir "/c" and id "abc" give "/c/billpdf_abc.pdf".
     */
    private fun buildBillPdfPath(accountEncId: String): String {
        return contextManager.cacheDirPath() + "/billpdf_" + accountEncId + ".pdf"
    }

    /**
     * Gets the account id, downloads the bill and writes the response body to the cache path. Only
     * the id is passed on, and the same path is rebuilt from it to open the file. Any failure
     * along the way goes to processGlobalError under "Billing".
     */
    private fun downloadBillPdf() {
        view?.showLoading("")
        addDisposable(userInteractor.accountId
                .flatMap { accntId: String -> billDownloadInteractor.downloadBillPdf(accntId).map { accntId to it } }
                .map { pair ->
                    ResponseFileWriter.instance.writeResponseToFile(pair.second, buildBillPdfPath(pair.first))
                    pair.first
                }
                .subscribe(
                    { accntId: String ->
                        if (view != null) {
                            view?.hideLoading()
                            // A null intent from createPdfViewIntent, or a view that detaches
                            // before this check, leads to the PDF error path instead of starting
                            // an activity.
                            val pdfIntent = contextManager.createPdfViewIntent(buildBillPdfPath(accntId))
                            if (pdfIntent != null && view != null) {
                                view?.startActivity(pdfIntent)
                            } else {
                                view?.showPdfError()
                            }
                        }
                    },
                    { error ->
                        errorSection = "Billing"
                        processGlobalError(ErrorMapper.fromThrowable(error), false)
                    })

        )
    }

    private fun loadActionIcon(action: ActionItem): Maybe<Drawable> {
        // The length check keeps an empty icon string from indexing past the end.
        val isLocalPath = action.icon.length > 0 && action.icon[0] == '/'
        val isNetworkPath = URLUtil.isNetworkUrl(action.icon)
        // Icons are fetched only for a path starting with '/' or a network URL. Anything else
        // gives an empty Maybe, so the caller keeps the card without an icon.
        if (isLocalPath || isNetworkPath) {
            return bottomNavigationInteractor.getAEMImage(action.icon).toMaybe()
        }
        return Maybe.empty()
    }


    /**
     * Resolves the account id, loads that account's data and keeps only its status string.
     */
    private fun loadAccountStatus(): Single<String> {
        return userInteractor.accountId
                .flatMap { accountInteractor.getAccountData(it) }
                .map { it.accountStatus }
    }

    /**
     * Pipeline: build the summary and store its fields, fetch payments, load the navigation cards,
     * assemble the list and show it. Any failure hides loading and reports under "Bill Summary".
     */
    private fun loadBillSummary() {
        addDisposable(billingSummaryCardBuilder.buildSummary(view, false)
                .map { summary ->
                    financialStatus = summary.financialStatus
                    autopayEnabled = summary.autopayEnabled
                    aemConfig = summary.aemConfig
                    setNoPaymentsSaved(summary.noPaymentsSaved)
                    summary
                }
                .flatMap { summary ->
                    userInteractor.accountId
                            .map { it to summary }
                }
                .flatMap {
                    // Past payments, future payments with eligibility, and the summary are
                    // combined. If any one of them fails, the whole chain fails.
                    Singles.zip(
                            paymentsInteractor.getPastPayments(it.first),
                            loadFuturePayments(it.first),
                            Single.just(it.second))
                }
                // The bottom navigation is loaded for the cards it assigns; the payment data passes through.
                .flatMap { triple -> loadBottomNavigation().map { triple } }
                .map { (pastPayments, futurePaymentsWithActions, summary) ->
                    val cards: MutableList<ListItem> = ArrayList()
                    // Added first, so any banner sits at the top of the list.
                    AccountBannerFactory.INSTANCE.addMigratedUserBanner(migrated, "O" != accountStatus, accountBannerContent, cards, view)
                    //Hide bill and  View Pdf option when sequence is 0.
                    if ((financialStatus.recentBillSequenceNumber ?: 0) == 0) {
                        // Clearing happens after loadBottomNavigation may have set these actions,
                        // so with no bill sequence the header menu gets no entries.
                        billAction = null
                        pdfAction = null
                    }
                    // The bill header goes above the summary card.
                    addBillSection(cards)
                    cards.add(summary.summaryCard)
                    trackBillSummaryPage(summary.message, autopayEnabled)
                    // The payments header and card appear only when at least one future or past
                    // payment exists.
                    if (futurePaymentsWithActions.isNotEmpty() || pastPayments.isNotEmpty()) {
                        cards.add(HeaderButtonItem(
                                resourceStringManager.getString(R.string.payment_section_header),
                                resourceStringManager.getString(R.string.payment_section_header_button),
                                resourceStringManager.getDrawable(R.drawable.ic_view_bill_icon),
                                SimpleCommand { openPaymentHistory() }
                        ))
                        val payments: PaymentsCardItem? = buildPaymentsCard(futurePaymentsWithActions, pastPayments)
                        payments?.let { cards.add(it) }
                    }
                    // The service credit card follows the payments, with a 16-unit transparent
                    // spacer above it.
                    serviceCreditCard?.let {
                        cards.add(SpacerItem(16, R.color.transparent))
                        cards.add(it)
                    }
                    // The options header is always added, even when none of the three option cards
                    // exists. Those cards then follow in the order autopay, payment method, ebill.
                    cards.add(SectionHeaderItem(resourceStringManager.getString(R.string.options_section_header)))
                    autopayCard?.let { cards.add(it) }
                    paymentMethodCard?.let { cards.add(it) }
                    ebillCard?.let { cards.add(it) }
                    cards
                }
                .subscribe(
                        { cards: List<ListItem> ->
                            view?.hideLoading()
                            view?.showContent(cards)
                            // The CTA is loaded only after the main content is shown, so its card
                            // arrives separately.
                            loadCtaCard()
                        },
                        { error: Throwable ->
                            view?.hideLoading()
                            errorSection = "Bill Summary"
                            processGlobalError(ErrorMapper.fromThrowable(error), false)
                        })
        )
    }

    /**
     * Fetches a CTA only when the account status is neither "N" nor "S" and at least one
     * subscriber exists; the request uses the primary subscription. Otherwise a default CTAItem is
     * returned, and loadCtaCard shows it only if isValid is true.
     */
    private fun loadCtaItem(): Single<CTAItem> {
        return userInteractor.accountId
                .flatMap { accountInteractor.getAccountData(it) }
                .flatMap { account ->
                    if (account.accountStatus != "N" && account.accountStatus != "S"
                            && selectedSubscriberManager.totalSubscribers > 0) {
                        userInteractor.primarySubscription
                                .flatMap { subscription ->
                                    ctaInteractor.getAvailableCTA(
                                            account.id, subscription.id, "Billing", AppInfo.versionName(), LocaleUtil.getLanguageCountryCode())
                                }
                    } else {
                        Single.just(CTAItem())
                    }
                }
    }


    private fun loadDashboardPage(): Single<DashBoardPage> {
        // toSingle turns an empty component result into an error, which fails loadPage's zip.
        return aemCareContentInteractor.getPageComponent<DashBoardPage>(DashBoardPageFactory, CarePage.DASHBOARD, CarePageComponent.DASHBOARD ).toSingle()
    }

    /**
     * Reruns the full load. The card fields and the bill and PDF actions from the previous load
     * remain until they are overwritten or cleared.
     */
    fun refresh() {
        loadPage()
    }

    /**
     * Shows loading, then zips four sources. The zipper stores each value in its field before
     * loadBillSummary runs. If any source fails, the summary is never loaded and the error is
     * reported under "Bill Summary".
     */
    fun loadPage() {
        view?.showLoading("")
        addDisposable(Singles.zip(
                userInteractor.role, userInteractor.isMigrated(), loadAccountStatus(), loadDashboardPage()
        ) { userRole, isMigrated, status, page ->
            role = userRole
            migrated = isMigrated
            accountStatus = status
            accountBannerContent = page
            Triple(userRole, isMigrated, status)
        }.subscribe(
                {
                    loadBillSummary()
                },
                { error ->
                    Logger.logError("Care", "BillingPresenter.class init() error:$error")
                    errorSection = "Bill Summary"
                    processGlobalError(ErrorMapper.fromThrowable(error), false)
                }))
    }

    /**
     * Keeps ARRANGEMENT and SCHEDULED payments in their original order. The last AUTOPAY entry is
     * appended only when autopay is on and no ARRANGEMENT is present. For example, [SCHEDULED,
     * AUTOPAY a, AUTOPAY b] becomes [SCHEDULED, b]; adding an ARRANGEMENT drops the autopay entry.
     */
    private fun loadFuturePayments(accountId: String): Single<List<Triple<FuturePayment, Boolean, Boolean>>> {
        return paymentsInteractor.getFuturePayments(accountId)
                .map { payments: List<FuturePayment> ->
                    val filtered: MutableList<FuturePayment> = ArrayList()
                    for (payment in payments) {
                        if (payment.paymentType == FuturePayment.PaymentType.ARRANGEMENT ||
                                payment.paymentType == FuturePayment.PaymentType.SCHEDULED)
                            filtered.add(payment)
                    }

                    var autopay: FuturePayment? = null
                    if (autopayEnabled &&
                            filtered.none { payment -> payment.paymentType == FuturePayment.PaymentType.ARRANGEMENT }) {
                        autopay = payments.lastOrNull { payment -> payment.paymentType == FuturePayment.PaymentType.AUTOPAY }
                    }
                    val result: MutableList<FuturePayment> = ArrayList()
                    result.addAll(filtered)
                    if (autopay != null) result.add(autopay)
                    result
                }
                .flattenAsObservable { it }
                .flatMap { futurePayment ->
                    val eligibilityResponse: Single<Pair<PaymentEligibilityResponse, PaymentEligibilityResponse>>
                    // Scheduled and arrangement payments need a modify check and a cancel check,
                    // both keyed by the confirmation number. A null confirmation number throws and
                    // fails the whole summary chain.
                    if (futurePayment.paymentType == FuturePayment.PaymentType.ARRANGEMENT ||
                            futurePayment.paymentType == FuturePayment.PaymentType.SCHEDULED) {
                        val modifyRequest = PaymentEligibilityRequest(CheckAccountPaymentEligibility(CheckEligibilityInfo(checkModifyEligibilityInfo = CheckModifyEligibilityInfo("APPPA", futurePayment.confirmationNumber!!))))
                        val cancelRequest = PaymentEligibilityRequest(CheckAccountPaymentEligibility(CheckEligibilityInfo(checkCancelEligibilityInfo = CheckCancelEligibilityInfo(futurePayment.confirmationNumber!!))))

                        eligibilityResponse = Singles.zip(paymentArrangementInteractor.getPaymentEligibility(accountId, modifyRequest),
                                paymentArrangementInteractor.getPaymentEligibility(accountId, cancelRequest)
                        )
                    } else {
                        // Autopay entries make no eligibility call; they carry default-constructed
                        // responses.
                        eligibilityResponse = Single.just(
                                PaymentEligibilityResponse() to PaymentEligibilityResponse())
                    }

                    // Each payment becomes (payment, modify eligible, cancel eligible). flatMap
                    // emits as the inner requests finish, so the collected list can come out in a
                    // different order from the filtered one.
                    eligibilityResponse.map { Triple(futurePayment, it.first.isEligible, it.second.isEligible) }
                            .toObservable()
                }.toList()
    }

    /**
     * The version check comes first, so an unsupported minVersion shows the update dialog whatever
     * the URI is. Known URIs map to the shared commands, and BILLPDF gets a new download command
     * on each call.
     */
    private fun buildNavigationCommand(actionUri: String?, minVersion: String?): Command {
        if (!AppInfo.isVersionSupported(minVersion)) return SimpleCommand { view?.showFeatureUpdateDialog() }
        when (actionUri) {
            "PAYMENT_METHOD_ADD" -> return addPaymentAction
            "ENROLL_EBILL" -> return enrollEbillAction
            "QuickPay" -> return quickPayAction
            "PAYMENT_ACTIVITY" -> return paymentActivityAction
            "PAYMENT_METHOD_MANAGE" -> return managePaymentsAction
            "BILLPDF" -> return SimpleCommand { downloadBillPdf() }
            "AUTOPAY_ENROLL" -> return autopayAction
            "AUTOPAY_MANAGE" -> return autopayAction
        }
        // An unknown URI gives a command that, when tapped rather than when built, sets the shared
        // ErrorType.detailMessage and reports UNKNOWN under "Billing".
        return SimpleCommand {
            ErrorType.detailMessage = "Internal Action URI is not defined: $actionUri"
            errorSection = "Billing"
            processGlobalError(ErrorType.UNKNOWN, false)
        }
    }

    /**
     * Builds the payments card from up to two row lists, future then recent, each with its own
     * caption.
     */
    private fun buildPaymentsCard(futurePayments: List<Triple<FuturePayment, Boolean, Boolean>>, paymentHistory: List<PastPayment>): PaymentsCardItem? {
        val filteredPayments = futurePayments.filter {
            it.first.paymentType == FuturePayment.PaymentType.ARRANGEMENT ||
                    it.first.paymentType == FuturePayment.PaymentType.SCHEDULED ||
                    it.first.paymentType == FuturePayment.PaymentType.AUTOPAY

        }
        // Each future row gets a date, a label for its type, the payment method text and the
        // amount. Autopay rows never get a tap command.
        val futurePaymentsList = filteredPayments.map { item ->
            PaymentRowItem(
                    item.first.date,
                    when (item.first.paymentType) {
                        FuturePayment.PaymentType.SCHEDULED -> resourceStringManager.getString(R.string.billing_future_payment_scheduled)
                        FuturePayment.PaymentType.ARRANGEMENT -> resourceStringManager.getString(R.string.billing_future_payment_arrangement)
                        FuturePayment.PaymentType.AUTOPAY -> resourceStringManager.getString(R.string.autopay_dialog_title)
                        else -> "Unknown payment"
                    },
                    describePaymentMethod(item.first),
                    item.first.amount,
                    if (!aemConfig.disablePaymentArrangements) {
                        // Tap commands exist only while payment arrangements are enabled, and only
                        // for scheduled or arrangement rows. If either the modify or the cancel
                        // check passed, the row opens the schedule screen with the whole triple;
                        // otherwise it shows the not-editable dialog.
                        when {
                            item.first.paymentType == FuturePayment.PaymentType.SCHEDULED ||
                                    item.first.paymentType == FuturePayment.PaymentType.ARRANGEMENT ->
                                if (item.second || item.third)
                                    SimpleCommand(ScheduleActivityLauncher(item, this))
                                else SimpleCommand { view?.showNotEditableDialog(resourceStringManager.getString(R.string.edit_payment_payment_not_editable_title),
                                        resourceStringManager.getString(R.string.edit_payment_payment_not_editable_message))
                                }
                            else -> null
                        }
                    } else null
            )
        }
        // Only the first three past payments in list order are shown, and none of them can be
        // tapped. An autopay payment reads "(label) #number"; otherwise the confirmation label is
        // used if there is a number, then the type, then an empty string.
        val historyPayments = paymentHistory.take(3).map { item ->
            PaymentRowItem(item.date, when {
                item.isAutopayInd ->
                    "(" + resourceStringManager.getString(R.string.payment_method_auto_pay_label) + ") #" + item.confirmationNumber
                item.confirmationNumber != null ->
                    resourceStringManager.getFormattedString(R.string.confirmation_number_label, item.confirmationNumber)
                else -> item.type ?: ""
            }, item.nickname ?: "", item.amount, null)

        }
        return PaymentsCardItem(
                futurePaymentsList.toMutableList(),
                historyPayments.toMutableList(),
                resourceStringManager.getString(R.string.billing_payments_scheduled),
                resourceStringManager.getString(R.string.billing_payments_recent))
    }

    /**
     * Every id needs the role to allow it, except ENROLL_EBILL, which is always hidden. Autopay
     * and payment-method entries switch on the current flags. BILL needs a bill sequence number
     * above 0.
     */
    private fun isActionVisible(action: ActionItem, role: User.Role): Boolean {
        val isRoleAllowed = action.isValidForRole(role.name)
        return when (action.id) {
            ActionItem.ActionItemId.AUTOPAY_ENROLL -> isRoleAllowed && !autopayEnabled
            ActionItem.ActionItemId.AUTOPAY_MANAGE -> isRoleAllowed && autopayEnabled
            ActionItem.ActionItemId.PAYMENT_METHOD_ADD -> isRoleAllowed && noPaymentsSaved
            ActionItem.ActionItemId.PAYMENT_METHOD_MANAGE -> isRoleAllowed && !noPaymentsSaved
            ActionItem.ActionItemId.ENROLL_EBILL -> false

            ActionItem.ActionItemId.MANAGE_EBILL -> isRoleAllowed
            // Visible only when total due exceeds the AR balance. For example, 80 due against 50
            // gives 30, so the card is shown; 50 against 80 gives -30, so it is hidden.
            ActionItem.ActionItemId.SERVICE_CREDIT -> isRoleAllowed && financialStatus.totalDue.toFloat() - financialStatus.arBalance.toFloat() > 0
            ActionItem.ActionItemId.BILL -> isRoleAllowed && (financialStatus.recentBillSequenceNumber
                    ?: 0) > 0
            else -> isRoleAllowed
        }
    }

    /**
     * Internal CTAs go through buildNavigationCommand, and all others through
     * ActionCommands.create. Both are wrapped in noOp with the CTA's flags and built when tapped,
     * so the version check runs on each tap.
     */
    private fun buildCtaCard(ctaItem: CTAItem, isUserLoggedIn: Boolean): CtaCardItem {
        val actionCommand = (if (ctaItem.actionType == ActionItem.ActionItemType.internal) SimpleCommand { noOp(ctaItem.isTFA, ctaItem.isRequireLogin, buildNavigationCommand(ctaItem.actionUri, ctaItem.minVersion)) } else SimpleCommand { noOp(ctaItem.isTFA, ctaItem.isRequireLogin, ActionCommands.create(ctaItem.actionType, ctaItem.actionUri, ctaItem.isRequireLogin, ctaItem.analyticsId, ctaItem.title, view)) })
        return CtaCardItem(ctaItem.color, ctaItem.title, ctaItem.subtitle, actionCommand, null, null, ctaItem.isRequireLogin, isUserLoggedIn, null, null, 0)
    }

    /**
     * Besides returning a card, this records pdfAction for an internal BILLPDF item and billAction
     * for an external BILL item. It can be called twice per action, once with an icon and once
     * without, so these fields are written each time.
     */
    private fun buildActionCard(reference: ActionItem, actionIcon: Drawable?, isUserLoggedIn: Boolean): ListItem {
        val actionCommand: SimpleCommand
        if (reference.actionType == ActionItem.ActionItemType.internal) {
            if (reference.actionUri == "BILLPDF") {
                pdfAction = reference to SimpleCommand {
                    downloadBillPdf()
                }
            }
            actionCommand = SimpleCommand { noOp(reference.isTFA, reference.isRequireLogin, buildNavigationCommand(reference.actionUri, reference.minVersion)) }
        } else {
            actionCommand = when (reference.id) {
                // External BILL and SERVICE_CREDIT items share a command that tracks "Clicked -
                // Service Credit" and then opens the link with the extra flag set to true.
                ActionItem.ActionItemId.BILL, ActionItem.ActionItemId.SERVICE_CREDIT -> {
                    if (reference.id == ActionItem.ActionItemId.BILL) {
                        billAction = reference to ActionCommands.createWithFlag((reference.actionType), (reference.actionUri), (reference.isRequireLogin), true, (reference.analyticsId), (reference.title), view)
                    }
                    SimpleCommand {
                        trackBillingEvent("Clicked - Service Credit")
                        noOp(reference.isTFA, reference.isRequireLogin, ActionCommands.createWithFlag((reference.actionType), (reference.actionUri), (reference.isRequireLogin), true, (reference.analyticsId), (reference.title), view))
                    }
                }
                else -> {
                    SimpleCommand { noOp(reference.isTFA, reference.isRequireLogin, ActionCommands.create((reference.actionType), (reference.actionUri), (reference.isRequireLogin), (reference.analyticsId), (reference.title), view)) }
                }
            }
        }
        // Service credit items use their own card type with a subtitle that defaults to an empty
        // string. Every other item becomes an icon/label card.
        if (reference.id == ActionItem.ActionItemId.SERVICE_CREDIT) {
            return ServiceCreditCardItem(reference.title, resourceStringManager.getIconByName(reference.icon), actionCommand, reference.subTitle ?: "", actionIcon, reference.isRequireLogin, isUserLoggedIn)
        }
        return ActionCardItem(reference.title, resourceStringManager.getIconByName(reference.icon), actionCommand, actionIcon, reference.isRequireLogin, isUserLoggedIn)
    }

    /**
     * For each visible action, a card without an icon is built right away and stored in the
     * matching field. If the icon loads, a second card overwrites the field and is emitted;
     * otherwise the first card is. The section title is placed first only when at least one card
     * exists.
     */
    private fun buildSectionCards(role: User.Role, section: ActionSection, isUserLoggedIn: Boolean): Observable<MutableList<ListItem>> {
        return Observable.fromIterable(section.items).filter { action: ActionItem -> isActionVisible(action, role) }.flatMapMaybe { action ->
            val cardWithIcon = loadActionIcon(action)
                    .map { icon ->
                        val item = buildActionCard(action, icon, isUserLoggedIn)
                        when (action.actionUri) {
                            "PAYMENT_METHOD_ADD" -> paymentMethodCard = item
                            "ENROLL_EBILL" -> ebillCard = item
                            "PAYMENT_METHOD_MANAGE" -> paymentMethodCard = item
                            "AUTOPAY_ENROLL" -> autopayCard = item
                            "AUTOPAY_MANAGE" -> autopayCard = item
                        }
                        if (action.id == ActionItem.ActionItemId.SERVICE_CREDIT) serviceCreditCard = item
                        item
                    }
            val cardWithoutIcon = buildActionCard(action, null, isUserLoggedIn)
            when (action.actionUri) {
                "PAYMENT_METHOD_ADD" -> paymentMethodCard = cardWithoutIcon
                "ENROLL_EBILL" -> ebillCard = cardWithoutIcon
                "PAYMENT_METHOD_MANAGE" -> paymentMethodCard = cardWithoutIcon
                "AUTOPAY_ENROLL" -> autopayCard = cardWithoutIcon
                "AUTOPAY_MANAGE" -> autopayCard = cardWithoutIcon
            }
            if (action.id == ActionItem.ActionItemId.SERVICE_CREDIT) serviceCreditCard = cardWithoutIcon
            // An empty icon Maybe falls back to the card already built without an icon.
            cardWithIcon.defaultIfEmpty(cardWithoutIcon)
        }
                .compose(RxUtils.collectList())
                .map { list: MutableList<ListItem> ->
                    if (list.isNotEmpty()) {
                        list.add(0, SectionHeaderItem(section.title))
                    }
                    list
                }

    }

    /**
     * Gets the login state, then the billing tab's sections for the current locale and build
     * flavor. Each section's cards and header are flattened into one list, which is ordered by
     * sortBottomNavigation.
     */
    private fun loadBottomNavigation(): Single<List<ListItem>> {
        return isLoggedIn().toObservable()
                .flatMap { isUserLoggedIn: Boolean ->
                    bottomNavigationInteractor.getBottomNavigationForTab(
                            ApplicationTabContent.TabId.billing,
                            LocaleUtil.getLanguageCountryCode(),
                            AppInfo.buildFlavor())
                            .flatMap { section: ActionSection -> buildSectionCards(role, section, isUserLoggedIn) }
                }
                .flatMapIterable { it }
                .toSortedList { item1, item2 -> sortBottomNavigation(item1, item2) }
    }

    // Service credit cards are placed ahead of the other navigation items.
    private fun sortBottomNavigation(item1: ListItem, item2: ListItem): Int {
        return if (item1 is ServiceCreditCardItem) -1 else 0
    }

    /**
     * Prefixes the action for the event name; for example, "Clicked - Service Credit" becomes
     * "Billing : Clicked - Service Credit".
     */
    private fun trackBillingEvent(action: String) {
        val billingAnalytics = "Billing : $action"
        val analyticsData = Analytics.DataBuilder()
        analyticsData.put("app.siteSection", "MySprintApp")
        analyticsData.put("app.siteSubSection", "Billing")
        analytics.trackAction(billingAnalytics, "Billing", analyticsData.build())
    }

    /**
     * The tag is used as the state name. type becomes the site subsection and pageName the
     * self-service type; openSchedulePayment sends "Make A Payment", "Billing" and "Pay Bill".
     */
    private fun trackSelfServiceAction(tag: String, type: String, pageName: String) {
        val analyticsData = Analytics.DataBuilder()
        analyticsData.put("app.siteSubSection", type)
        analyticsData.put("app.selfServiceInitiation", "1")
        analyticsData.put("app.selfServiceType", pageName)
        analytics.trackState(tag, analyticsData.build())
    }

    private fun trackBillSummaryPage(message: String, isAutoPay: Boolean) {
        val analyticsData = Analytics.DataBuilder()
        analyticsData.put("app.siteSection", "MySprintApp")
        analyticsData.put("app.siteSubSection", "Billing")
        analyticsData.put("app.pagewithmessage", "MySprintApp : Billing : Bill Summary")
        analyticsData.put("app.autoPay", isAutoPay.toString())
        // Keeps at most the first 100 characters: a 250-character message is cut to 100, and a
        // 40-character one is sent whole.
        analyticsData.put("app.message", message.substring(0, Math.min(message.length, 100)))
        analyticsData.put("app.pageURL", BillingPresenter::class.java.name)
        analytics.trackState("Bill Summary", analyticsData.build())
    }

    /**
     * Records a state with the given subsection, using this class's full name as the page URL.
     */
    fun trackPageView(pageName: String, subSection: String) {
        val analyticsData = Analytics.DataBuilder()
        analyticsData.put("app.siteSubSection", subSection)
        analyticsData.put("app.pageURL", BillingPresenter::class.java.name)
        analytics.trackState(pageName, analyticsData.build())
    }

    // Runs the action once the login and two-factor checks the item asks for have passed.
    fun invokeAction(isTFA: Boolean, isRequireLogin: Boolean, action: Command?) = navigateWithAuthCheck(isTFA, isRequireLogin, action)

    /**
     * Private counterpart of invokeAction, used by every card and menu command built here, so all
     * taps go through the same check.
     */
    private fun noOp(isTFA: Boolean, isRequireLogin: Boolean, action: Command?) = navigateWithAuthCheck(isTFA, isRequireLogin, action)

    /**
     * Exposes the attached view, which is null when no view is attached.
     */
    val accountView: BillingView? get() = view

    /**
     * Called from loadBillSummary before the navigation cards are built, so the add/manage
     * visibility and the add-screen bundle reflect the latest summary.
     */
    fun setNoPaymentsSaved(noPaymentsSavedValue: Boolean) {
        noPaymentsSaved = noPaymentsSavedValue
    }

    /**
     * Screen callbacks this presenter uses, on top of the navigation view it extends.
     */
    interface BillingView : com.evdaro.app.mvp.BaseNavigationPresenter.NavigationView {
        fun showNotEditableDialog(title: String, message: String)
        fun showContent(cards: List<ListItem>)
        fun showActionMenu(anchor: View, vararg actions: Pair<String, Command>)
        fun showPdfError()
        fun showCtaCard(card: CtaCardItem)
        fun showPastDueAmount(pastDueAmount: String)

    }
}
