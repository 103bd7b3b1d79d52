/*
 * Builds and drives the account dashboard list. loadDashboardData first resolves the account id.
 * It then fetches account, subscriptions, config, tab sections and the dashboard page together,
 * keeps the config, sections and lines in fields and turns them into list items. The CTA card and
 * the promotion carousel load only after the list is set. Each line card combines that line's
 * contracts, device image and first targeted offer. The tab rows and each line's options sheet map
 * action ids to screens or dialogs through actionFor, and accepted offers and saved flex
 * preferences reload the whole dashboard from their success dialogs.
 */
package com.evdaro.app.ui.account

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.base.viewmodel.CtaItem
import com.evdaro.app.base.viewmodel.IconLabelItem
import com.evdaro.app.billing.BillingSummaryBuilder
import com.evdaro.app.mvp.BaseNavigationPresenter
import com.evdaro.app.ui.account.card.AccountNotification
import com.evdaro.app.ui.account.card.CardNotificationData
import com.evdaro.app.ui.account.card.CardOfferData
import com.evdaro.app.ui.account.card.ExpressBillingCard
import com.evdaro.app.ui.account.card.HeaderActionItem
import com.evdaro.app.ui.account.card.ProgressActionItem
import com.evdaro.app.ui.account.card.SubscriberSummaryCard
import com.evdaro.app.ui.account.card.TitleIconItem
import com.evdaro.app.ui.account.card.TitleIconRowItem
import com.evdaro.app.ui.account.continuedbilling.ContractsActivity
import com.evdaro.app.ui.account.dialog.DeviceTypeItem
import com.evdaro.app.ui.account.flex.BuyInFullActivity
import com.evdaro.app.ui.account.flex.PurchaseInstallmentActivity
import com.evdaro.app.ui.account.flex.PurchaseOptionsActivity
import com.evdaro.app.ui.account.flex.ViewInstallAgreementsActivity
import com.evdaro.app.ui.account.plans.ViewCurrentPlanActivity
import com.evdaro.app.ui.account.profile.AccountPreferenceActivity
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.deeplinking.DeepLinkRouter
import com.evdaro.app.ui.sales.shop.model.ShopItem
import com.evdaro.app.ui.store.ImoFindAStoreActivity
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.NavigationUtils
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.care.R
import com.evdaro.core.account.entities.Account
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.Contract
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.account.usecases.GetAccountUpgradeEligibilityInteractor
import com.evdaro.core.account.usecases.GetContractInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ActionSection
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.entities.CarePage
import com.evdaro.core.aem.entities.CarePageComponent
import com.evdaro.core.aem.entities.DashBoardPage
import com.evdaro.core.aem.entities.OfferDetails
import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.aem.usecases.AEMPageContentInteractor
import com.evdaro.core.aem.usecases.ATSTPermissionInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.aem.usecases.GetDeviceDetailsInteractor
import com.evdaro.core.aem.usecases.GetShopDevicesContentInteractor
import com.evdaro.core.aem.usecases.UpgradeComponentInteractor
import com.evdaro.core.analytics.usecases.ABTestInteractor
import com.evdaro.core.cta.entities.CTAItem
import com.evdaro.core.cta.usecases.CTAInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.promotions.OfferOutcome
import com.evdaro.core.sales.entities.promotions.RequestParameters
import com.evdaro.core.sales.usecases.IconicInteractor
import com.evdaro.core.sales.usecases.LookupEligibilityInteractor
import com.evdaro.core.sales.usecases.PromotionsInteractor
import com.evdaro.core.sales.usecases.SalesInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

/**
 * Presenter of the account dashboard: the bill summary, the primary line (other lines load on
 * demand), the account tab's action sections, the video choice and hobbes rows, the CTA card and
 * the promotion carousel. It also runs the per-line actions (agreements, purchase options, plans,
 * upgrade, flex preference) and the subscriber offers.
 */
class AccountPresenter(
    private val preferences: SharedPreferences,
    private val accountSubscriptionsInteractor: GetAccountSubscriptionsInteractor,
    private val upgradeEligibilityInteractor: GetAccountUpgradeEligibilityInteractor,
    private val contractInteractor: GetContractInteractor,
    private val deviceDetailsInteractor: GetDeviceDetailsInteractor,
    private val configInteractor: GetConfigInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    val salesStore: SalesInteractor,
    private val shopDevicesContentInteractor: GetShopDevicesContentInteractor,
    iconicInteractor: IconicInteractor,
    private val ctaInteractor: CTAInteractor,
    atstPermissionInteractor: ATSTPermissionInteractor,
    upgradeComponentInteractor: UpgradeComponentInteractor,
    private val billingSummaryBuilder: BillingSummaryBuilder,
    abTestInteractor: ABTestInteractor,
    private val promotionsInteractor: PromotionsInteractor,
    private val deepLinkRouter: DeepLinkRouter,
    lookupEligibilityInteractor: LookupEligibilityInteractor,
    private val aemPageContentInteractor: AEMPageContentInteractor,
    private val videoChoicePresenter: VideoChoicePresenter
) : BaseNavigationPresenter<AccountPresenter.AccountView>() {

    /**
     * Operations the presenter calls on the dashboard; it always reaches them as view?., so
     * nothing is shown while no view is attached.
     */
    interface AccountView : BaseNavigationPresenter.NavigationView {
        fun setTitle(title: String)
        fun clearItems()
        fun setItems(items: List<ListItem>)
        /**
         * Used by the view-all-lines row: it shows progress while the other lines load, then
         * removeButtonCard and insertItemsAfterButton swap the row for their cards.
         */
        fun updateButtonProgress(progressMessage: String)
        fun removeButtonCard()
        fun insertItemsAfterButton(items: List<ListItem>)
        fun openShoppingIntent(continueAddLine: Boolean, deviceType: ShopDeviceType, priorityStatusMode: Boolean)
        fun openBilling()
        fun showPhoneItemsDialog(phoneNumber: String, items: List<ListItem>)
        fun showItemsDialog(title: String, message: String, items: List<ListItem>)
        fun showCtaItem(ctaItemViewModel: CtaItem)
        /**
         * expandByDefault is false only when the list_expanded preference holds collapsed.
         */
        fun showPromos(header: String, promoItems: List<ListItem>, analytics: AnalyticsTracker,
                       expandByDefault: Boolean, sharedPreferences: SharedPreferences)
        fun showConfirmDialog(title: String, message: String, yesButtonText: String, noButtonText: String,
                              confirmAction: () -> Unit)
        fun showPositiveDialog(title: String, message: String, positiveButtonText: String)
        fun showOfferDialog(offerTitle: String, offerDetails: String, legalText: String, buttonLabel: String)
        /**
         * The continue action confirms the deal; the cancel action only records a decline.
         */
        fun showDetailDialog(title: String, subtitle: String, imagePath: String, legalText: String, detailText: String,
                             moreInfoHeaderButtonText: String, lessInfoHeaderButtonText: String,
                             closeHeaderButtonText: String, continueButtonText: String,
                             continueButtonAction: () -> Unit, cancelButtonText: String, cancelButtonAction: () -> Unit)
        /**
         * Gets the same VideoChoicePresenter that built the dashboard row.
         */
        fun showVideoChoice(videoChoiceManager: VideoChoicePresenter)
        fun showSuccessDialog(message: String, successAction: () -> Unit)
        fun showErrorDialog()
    }

    /** Set while a card's click action runs, so a resume in between does not reload the list. */
    var isBusy = false

    /** The attached dashboard, for the offer and shop-group actions. */
    val accountView: AccountView? get() = view

    /**
     * Null until setZipCode; offer and promotion requests made before that send a null zip.
     */
    private var zipCode: String? = null
    /**
     * Empty until a dashboard load resolves it; contract, offer, CTA, disposition and flex calls
     * all read it.
     */
    private var accountId = ""
    /**
     * Replaced on each load; its useFlexBuyInFull decides which screen PURCHASE_OPTIONS opens.
     */
    private var aemConfig = AEMConfig()
    /**
     * The account tab's sections from the last load. Their line-action items go to each line's
     * options sheet, and the other items become list rows.
     */
    private var sections: List<ActionSection> = emptyList()
    /**
     * Every line except the chosen primary; their cards are built only by loadRemainingLines.
     */
    private var remainingSubscriptions: List<AccountSubscription> = emptyList()
    /**
     * All lines in the order the interactor gave them; PLANS_SERVICES selects a line by its index
     * here.
     */
    private var lines: List<AccountSubscription> = emptyList()

    /**
     * Call before a load so that line offers and promotions carry the zip.
     */
    fun setZipCode(zipCode: String) {
        this.zipCode = zipCode
    }

    /**
     * Refreshes only the cart count; the list is rebuilt only through loadDashboardData.
     */
    fun onResume() {
        refreshCartCount()
    }

    fun loadDashboardData() {
        // Skipped while a card's action runs, so the list is not replaced under it.
        if (isBusy) return
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        val language = LocaleUtil.getLanguageCountryCode()
        // The account id is stored before anything else, because every later request in this chain
        // and in the card actions reads the field.
        addDisposable(userInteractor.accountId
            .flatMap { id ->
                accountId = id
                // Nested zips: the first gives account, subscriptions and config, the second gives
                // sections and page. Sections and page fall back to empty, so only the first group
                // can fail the load.
                Singles.zip(Singles.zip(accountInteractor.getAccountData(id), accountSubscriptionsInteractor.getSubscriptions(id),
                    configInteractor.getAEMConfig(language)), Singles.zip(loadSections(), loadDashboardPage()))
            }
            .flatMap { (accountData, content) ->
                val (account, subscriptions, config) = accountData
                // Fields are set here, before the cards are built, since buildItems and the card
                // actions read sections, lines and aemConfig.
                val page = content.second
                aemConfig = config
                sections = content.first
                // The flagged primary line, else the first line. With no lines, primary is null
                // and the lines area shows only its header. Example: lines A, B (primary) and C
                // give primary B.
                val primary = subscriptions.firstOrNull { it.isPrimary } ?: subscriptions.firstOrNull()
                // Compared by identity, so only the chosen object is dropped. In the example
                // above, the remaining lines are A and C.
                remainingSubscriptions = subscriptions.filter { it !== primary }
                lines = subscriptions
                // Billing card, primary card and video choice load together. The billing card and
                // the video choice fall back rather than fail.
                Singles.zip(loadBillingCard(),
                    primary?.let { buildSubscriberCard(it).map { card -> listOf<ListItem>(card) } } ?: Single.just(emptyList()),
                    loadVideoChoiceItem())
                    .map { (billingCard, primaryCards, videoChoice) ->
                        buildItems(account, page, billingCard, primaryCards, videoChoice)
                    }
                    .map { it to account }
            }
            .subscribe({ (items, account) ->
                view?.refreshContent()
                // CTA and promotions start only after the list is set, so their cards are added to
                // a list that already exists.
                view?.setItems(items)
                loadCta()
                loadPromos(account)
            }, {
                view?.refreshContent()
                // A failure of the account, subscription or config loads ends here, and no list is
                // set.
                processGlobalError(ErrorMapper.map(it))
            }))
    }

    private fun buildItems(account: Account, page: DashBoardPage, billingCard: ListItem, primaryCards: List<ListItem>,
                           videoChoice: List<ListItem>): List<ListItem> {
        val items = ArrayList<ListItem>()
        // The notice row appears only for an account that is not open, and only when the page
        // supplies a non-blank header label.
        if (account.accountStatus != Account.ACCOUNT_STATUS_OPEN && page.tmoMigratedUserHeaderlabel.isNotBlank()) {
            items.add(AccountNotification(page.tmoMigratedUserHeaderlabel, page.tmoMigratedUserDescriptionlabel))
        }
        items.add(billingCard)
        // The lines header is added even when there is no primary card under it.
        items.add(HeaderActionItem(resourceStringManager.getString(R.string.dashboard_lines_header), "", null, null))
        items.addAll(primaryCards)
        if (remainingSubscriptions.isNotEmpty()) {
            // Example: with 3 lines, one of them primary, the row's text is formatted with 2, and
            // tapping it builds those two cards.
            items.add(ProgressActionItem(resourceStringManager.getStringFormatted(R.string.dashboard_view_all_lines,
                remainingSubscriptions.size), { loadRemainingLines() }, null, ""))
        }
        items.addAll(videoChoice)
        if (page.hobbesHeaderLabel.isNotBlank()) {
            // The image path is appended to the environment's baseAEMUrl; a tap opens the landing
            // link, and openUrl ignores a blank link.
            items.add(TitleIconRowItem(page.hobbesHeaderLabel, page.hobbesdetailedLabel,
                environmentsInteractor.getEnvironment().baseAEMUrl + page.hobbesImageLabel,
                RunnableAction { openUrl(page.hobbesLandingLink) }))
        }
        // A section shows only if it has at least one item that is not a line action. Example: a
        // section holding only VIEW_AGREEMENT and IB_PPO adds no header and no rows.
        sections.filter { it.items.any { item -> item.id !in LINE_ACTIONS } }.forEach { section ->
            items.add(HeaderActionItem(section.title, "", null, null))
            // Account-level rows get no line or contract, so their line extras hold nulls.
            section.items.filter { it.id !in LINE_ACTIONS }.forEach { item ->
                items.add(TitleIconItem(item.title, item.subTitle ?: "", null, actionFor(item, null, null)))
            }
        }
        return items
    }

    /**
     * The other lines are built only when the user asks for them, since each one needs its
     * contracts, device details and offers.
     */
    private fun loadRemainingLines() {
        // The view-all row shows progress until the cards arrive or the load fails.
        view?.updateButtonProgress(resourceStringManager.getString(R.string.progress_message))
        // concatMapSingle builds the cards one at a time in subscription order, so they are
        // inserted in that order. A single failure drops them all.
        addDisposable(Observable.fromIterable(remainingSubscriptions)
            .concatMapSingle { buildSubscriberCard(it) }
            .toList()
            .subscribe({ cards ->
                view?.removeButtonCard()
                view?.insertItemsAfterButton(cards)
            }, {
                // The row is removed on failure too, so the other lines cannot be loaded again
                // until the next dashboard reload.
                view?.removeButtonCard()
                processGlobalError(ErrorMapper.map(it))
            }))
    }

    /**
     * The bill summary; when it cannot be built for this user, the express billing card, which
     * opens billing.
     */
    private fun loadBillingCard(): Single<ListItem> =
        billingSummaryBuilder.buildSummary(view, true).map<ListItem> { it.billingSummaryCard }
            .onErrorReturn {
                // Any error from buildSummary falls back to this card, whose button opens billing.
                ExpressBillingCard(resourceStringManager.getString(R.string.dashboard_express_header),
                    resourceStringManager.getString(R.string.dashboard_express_message),
                    resourceStringManager.getString(R.string.dashboard_express_button)) { view?.openBilling() }
            }

    /**
     * A failed tab load gives no sections. The list then has no action rows, and every line's
     * options sheet is empty.
     */
    private fun loadSections(): Single<List<ActionSection>> =
        bottomNavigationInteractor.getBottomNavigationForTab(ApplicationTabContent.TabId.account,
            LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersion())
            .toList()
            .onErrorReturnItem(emptyList())

    /**
     * An empty or failed page load gives a page built from an empty map, so the dashboard never
     * fails on it.
     */
    private fun loadDashboardPage(): Single<DashBoardPage> =
        aemPageContentInteractor.getPageComponent(DashBoardPageFactory.INSTANCE, CarePage.DASHBOARD, CarePageComponent.DASHBOARD)
            .toSingle(DashBoardPage(emptyMap()))
            .onErrorReturnItem(DashBoardPage(emptyMap()))

    /**
     * Names the page before building. An empty or failed result gives no row, and the row's tap
     * hands this same presenter to the view.
     */
    private fun loadVideoChoiceItem(): Single<List<ListItem>> {
        videoChoicePresenter.setPageName("Account")
        return videoChoicePresenter.buildListItems(false) { RunnableAction { view?.showVideoChoice(videoChoicePresenter) } }
            .map { listOf(it) }
            .toSingle(emptyList())
            .onErrorReturnItem(emptyList())
    }

    /**
     * The three lookups run together. Contracts and offers fall back to empty lists, so missing
     * data leaves blank text on the card instead of failing it.
     */
    private fun buildSubscriberCard(subscription: AccountSubscription): Single<SubscriberSummaryCard> =
        Singles.zip(
            contractInteractor.getContracts(accountId, subscription.id).map { it.contracts }.onErrorReturnItem(emptyList()),
            deviceImageFor(subscription),
            offerFor(subscription))
            .map { (contracts, imageUrl, offers) ->
                val contract = contracts.firstOrNull { !it.isDefault }
                val phone = PhoneNumbers.formatPhoneNumber(subscription.phoneNumber)
                SubscriberSummaryCard(
                    subscription.getDisplayName(),
                    subscription.modelName ?: "",
                    phone,
                    imageUrl,
                    contract?.let { contractName(it) } ?: "",
                    contract?.timeRemainingInMonths?.let {
                        // Example: a contract with 14 months left gives the months-remaining
                        // string formatted with 14; a null count gives an empty text.
                        resourceStringManager.getStringFormatted(R.string.dashboard_months_remaining, it)
                    } ?: "",
                    SpannableString(""),
                    if (contracts.size > 1) resourceStringManager.getStringFormatted(R.string.dashboard_agreements_count, contracts.size) else "",
                    contracts.size > 1,
                    { openActivity(ContractsActivity::class.java, Bundle()) },
                    resourceStringManager.getString(R.string.dashboard_upgrade_button),
                    { upgrade(subscription) },
                    { showLineOptions(subscription, contract, phone) },
                    if (subscription.isPrimary) 0 else 1,
                    notificationFor(subscription),
                    offers.firstOrNull())
            }

    /**
     * Only lease and loan contracts get a terms label; any other type gets an empty one.
     */
    private fun contractName(contract: Contract): String = when (contract.type) {
        Contract.Type.LEASE -> resourceStringManager.getString(R.string.lease_terms)
        Contract.Type.LOAN -> resourceStringManager.getString(R.string.loan_terms)
        else -> ""
    }

    /**
     * Suspended lines get one yellow notice, inactive and canceled lines share another, and lines
     * in any other status get none.
     */
    private fun notificationFor(subscription: AccountSubscription): CardNotificationData? = when (subscription.status) {
        AccountSubscription.SubscriptionStatus.SUSPENDED ->
            CardNotificationData(resourceStringManager.getString(R.string.dashboard_line_suspended), R.color.yellow, -1)
        AccountSubscription.SubscriptionStatus.INACTIVE, AccountSubscription.SubscriptionStatus.CANCELED ->
            CardNotificationData(resourceStringManager.getString(R.string.dashboard_line_inactive), R.color.yellow, -1)
        else -> null
    }

    private fun deviceImageFor(subscription: AccountSubscription): Single<String> {
        val itemId = subscription.itemId
        // A line with no item id gets no image and skips the device lookup.
        if (itemId.isNullOrEmpty()) return Single.just("")
        return deviceDetailsInteractor.getDeviceDetails(itemId)
            .onErrorReturn(DeviceDetailsErrorHandler(itemId))
            .map {
                // Default details give no image. Otherwise the image path is found by going
                // through group, detail and colour with the same item id, then appended to
                // baseAEMUrl.
                if (it.isDefault()) "" else environmentsInteractor.getEnvironment().baseAEMUrl +
                    it.getDeviceGroupForEnsembleId(itemId).getDeviceDetailForEnsembleId(itemId)
                        .getSkuColorDataForEnsembleId(itemId).skuImagePath
            }
    }

    /** The line's first targeted offer, shown at the foot of its card. */
    private fun offerFor(subscription: AccountSubscription): Single<List<CardOfferData>> =
        promotionsInteractor.getDashboardSubscriberTargeter(RequestParameters().apply {
            // The request is scoped to this line. The result keeps only targeters with no
            // subscriber or with this one, and only the first offer content becomes the card's
            // offer.
            subscriberId = subscription.id
            zip = zipCode
            appVersion = AppUtils.getAppVersion()
        })
            .map { targeters ->
                targeters.targeters.filter { it.subscriberId1 == null || it.subscriberId1 == subscription.id }
                    .flatMap { it.dashboardTargeters }.map { it.atgKey }
            }
            .flatMap { keys -> shopDevicesContentInteractor.getShopPromotionsContent(keys) }
            .map { content ->
                content.offerDetails.take(1).map { offer -> CardOfferData(
                    environmentsInteractor.getEnvironment().baseAEMUrl + (offer.subscriberPromoImage ?: ""),
                    offer.subscriberPromoText ?: "",
                    { showOfferDetails(offer, subscription.id) },
                    { showOfferLegal(offer) },
                    R.color.white,
                    offer.subscriberPromoSeeDetailsText ?: "",
                    true) }
            }
            .onErrorReturnItem(emptyList())

    /**
     * The continue button runs DealConfirmModalAction for this line at position 0; the cancel
     * button only tracks a decline.
     */
    private fun showOfferDetails(offer: OfferDetails, subscriptionId: String) {
        // Tracked before the dialog opens, with an empty id when the offer has none.
        trackOfferEvent("Sub Level Offer Details", offer.subscriberOfferID ?: "")
        view?.showDetailDialog(
            offer.subscriberDealDetailsPageTitle ?: "",
            offer.subscriberDealDetailsPageSubtext ?: "",
            environmentsInteractor.getEnvironment().baseAEMUrl + (offer.subscriberImagePath ?: ""),
            offer.subscriberLegalModalSubtext ?: "",
            offer.subscriberLegalModalDetailsSubtext ?: "",
            offer.subscriberDealDetailsPageMoreInfoButton ?: "",
            offer.subscriberDealDetailsPageLessInfoButton ?: "",
            offer.subscriberDealDetailsPageCloseButton ?: "",
            offer.subscriberDealContinueButton ?: "",
            DealConfirmModalAction(this, offer, subscriptionId, 0),
            offer.subscriberDealCancelButton ?: "",
            { trackOfferEvent("Sub Level Offer Declined", offer.subscriberOfferID ?: "") })
    }

    private fun showOfferLegal(offer: OfferDetails) {
        // The title comes from the legal modal and the body from the deal details subtext; the
        // button label falls back to the app's ok string.
        view?.showOfferDialog(offer.legalModalTitle ?: "", offer.dealDetailsPageSubtext ?: "",
            offer.legalModalSubtext ?: "", offer.legalModalOkButton ?: resourceStringManager.getString(R.string.ok_button))
    }

    /**
     * Tags each offer event with the Account sub-section and the offer id, which is empty when the
     * offer has none.
     */
    fun trackOfferEvent(eventName: String, offerId: String) {
        val params = AnalyticsTracker.AnalyticsParams()
        params.put("app.siteSubSection", "Account")
        params.put("app.offerId", offerId)
        analytics.trackEvent(eventName, params.build())
    }

    /**
     * Sends the outcome for the line's offer. An accepted offer shows its completed message, and
     * the dashboard reloads when that is closed.
     */
    fun reportOfferAccepted(intentId: String, subscriberIntentId: String, position: Int, outcome: OfferOutcome,
                            completedMessage: String) {
        // Progress shows until the disposition call ends. Any outcome other than accepted only
        // closes the progress.
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        addDisposable(promotionsInteractor.setOfferDisposition(accountId, intentId, subscriberIntentId, position, outcome)
            .subscribe({
                view?.refreshContent()
                if (outcome == OfferOutcome.ACCEPTED) {
                    // The reload runs when the success dialog's action fires, so the cards are
                    // rebuilt after the offer has been recorded.
                    view?.showSuccessDialog(completedMessage) { loadDashboardData() }
                }
            }, {
                view?.refreshContent()
                processGlobalError(ErrorMapper.map(it))
            }))
    }

    /** Phones go to the upgrade flow; for other devices a dialog says their upgrades are on the website. */
    private fun upgrade(subscription: AccountSubscription) {
        if (!subscription.isPhone()) {
            view?.showErrorDialog()
            return
        }
        // Subscriber and flow are saved in the sales store before the shop opens with phones, with
        // the add-line flow off and priority status mode off.
        salesStore.saveCurrentSubscriber(subscription.id)
        salesStore.saveSalesFlow(FlowType.UPGRADE)
        view?.openShoppingIntent(false, ShopDeviceType.PHONES, false)
    }

    private fun showLineOptions(subscription: AccountSubscription, contract: Contract?, phone: String) {
        // Options come from every section's line-action items, and only plans remain when there is
        // no contract. Example: a line whose contract cannot sign IB_PPO gets every other line
        // action the sections hold.
        val options = sections.flatMap { it.items }
            .filter { it.id in LINE_ACTIONS && (contract != null || it.id == ActionItem.ActionItemId.PLANS_SERVICES) }
            // The buyout is financed only where the contract can take an installment agreement, as FlexAccountScreen reads it.
            .filter { it.id != ActionItem.ActionItemId.IB_PPO || contract?.canSignIBPPO == true }
            .map { IconLabelItem(it.title, resourceStringManager.getDrawableId(it.icon), actionFor(it, subscription, contract), null) }
        // The sheet is headed by the formatted phone number of the line.
        view?.showPhoneItemsDialog(phone, options)
    }

    /** The click action of an account tab item, for a line when one is given. */
    private fun actionFor(item: ActionItem, subscription: AccountSubscription?, contract: Contract?): ClickAction {
        // Built for every item; for account-level rows all four values are null.
        val lineExtras = Bundle().apply {
            putString("selected_subscriber_id", subscription?.id)
            putString("extra_subscription_id", subscription?.id)
            putString("extra_contract_id", contract?.contractId)
            putString("extra_phone_number", subscription?.phoneNumber)
        }
        // Known ids open screens or dialogs here. Any other id goes to NavigationUtils.buildItem
        // with the item's action type, uri, login flag, analytics id and title.
        return when (item.id) {
            ActionItem.ActionItemId.VIEW_AGREEMENT -> RunnableAction { openActivity(ViewInstallAgreementsActivity::class.java, lineExtras) }
            ActionItem.ActionItemId.PURCHASE_OPTIONS -> RunnableAction {
                // aemConfig from the last load chooses buy-in-full over the purchase options
                // screen.
                openActivity(if (aemConfig.useFlexBuyInFull) BuyInFullActivity::class.java else PurchaseOptionsActivity::class.java, lineExtras)
            }
            ActionItem.ActionItemId.BUY_CONTRACT -> RunnableAction { openActivity(BuyInFullActivity::class.java, lineExtras) }
            ActionItem.ActionItemId.IB_PPO -> RunnableAction { openActivity(PurchaseInstallmentActivity::class.java, lineExtras) }
            // Does nothing unless both a line and a contract are given.
            ActionItem.ActionItemId.FLEX_PREFERENCE -> RunnableAction { askFlexPreference(subscription, contract) }
            ActionItem.ActionItemId.PLANS_SERVICES -> RunnableAction {
                // The plans screen shows the app's selected line: the tapped line is selected as the line pickers do.
                subscription?.let { selectedSubscriberManager.selectSubscriber(it, lines.indexOf(it)) }
                openActivity(ViewCurrentPlanActivity::class.java, lineExtras)
            }
            ActionItem.ActionItemId.PROFILE -> RunnableAction {
                openActivity(AccountPreferenceActivity::class.java, Bundle().apply { putBoolean("account_id_check", true) })
            }
            ActionItem.ActionItemId.AGREEMENT, ActionItem.ActionItemId.VIEW_ALL_CONTRACTS ->
                RunnableAction { openActivity(ContractsActivity::class.java, Bundle()) }
            // Both add buttons open the same device-type sheet.
            ActionItem.ActionItemId.ADD_DEVICE_BTN, ActionItem.ActionItemId.ADD_FAMILY_BTN -> RunnableAction { showDeviceTypes() }
            ActionItem.ActionItemId.FIND_STORE -> RunnableAction { openActivity(ImoFindAStoreActivity::class.java, Bundle()) }
            else -> NavigationUtils.buildItem(item.actionType, item.actionUri, item.isRequireLogin, item.analyticsId, item.title, view)
        }
    }

    private fun askFlexPreference(subscription: AccountSubscription?, contract: Contract?) {
        // Account-level rows have no line or contract, so the question is never asked from them.
        if (subscription == null || contract == null) return
        view?.showConfirmDialog(
            resourceStringManager.getString(R.string.title_sprint_flex),
            resourceStringManager.getString(R.string.dashboard_flex_preference_message),
            resourceStringManager.getString(R.string.yes),
            resourceStringManager.getString(R.string.no)) {
            // Saves INTERESTED for the line, then clears that line's contracts by status before
            // the success dialog, whose action reloads the dashboard. A failure shows the global
            // error and skips both.
            addDisposable(accountInteractor.updateFlexPreference(accountId, subscription.id,
                Contract.FlexPreference.INTERESTED.name, 1)
                .subscribe({
                    contractInteractor.clearContractsByStatus(accountId, subscription.id)
                    view?.showSuccessDialog(resourceStringManager.getString(R.string.dashboard_flex_preference_saved)) {
                        loadDashboardData()
                    }
                }, { processGlobalError(ErrorMapper.map(it)) }))
        }
    }

    /** The device-type sheet of the add-a-line flow; a choice opens shopping for that type. */
    private fun showDeviceTypes() {
        // Each shop group becomes a device-type row, whose tap runs GrossAddSaveAction for that
        // group with the add-line flag set.
        addDisposable(shopDevicesContentInteractor.getShopDevicesContent(LocaleUtil.getLanguageCountryCode())
            .subscribe({ content ->
                val items = content.shopGroups.map { group ->
                    DeviceTypeItem(group.key, group.title, group.icon, RunnableAction(GrossAddSaveAction(group, this, true, emptyList())))
                }
                view?.showItemsDialog(resourceStringManager.getString(R.string.dashboard_add_line_title),
                    content.devicesHeader, items)
            }, { processGlobalError(ErrorMapper.map(it)) }))
    }

    private fun loadCta() {
        // The CTA for the primary line on the Account page. Invalid CTAs are filtered out and
        // errors are ignored, so in those cases no card appears.
        addDisposable(userInteractor.primarySubscription
            .flatMap { subscription ->
                ctaInteractor.getAvailableCTA(accountId, subscription.id, "Account", AppUtils.getAppVersionName(),
                    LocaleUtil.getLanguageCountryCode()).map { it to subscription }
            }
            .filter { it.first.isValid }
            .subscribe({ (cta, subscription) -> view?.showCtaItem(ctaItemFor(cta, subscription)) }, { }))
    }

    /** An internal card is routed here, as the billing and shop screens route theirs; the others go through buildItem. */
    private fun ctaItemFor(cta: CTAItem, subscription: AccountSubscription): CtaItem {
        // An internal CTA acts only when its uri names UPGRADE_BTN, which starts the upgrade for
        // the primary line; other internal uris do nothing on tap.
        val action = if (cta.actionType == ActionItem.ActionItemType.internal) RunnableAction {
            if (cta.actionUri == ActionItem.ActionItemId.UPGRADE_BTN.name) upgrade(subscription)
        } else NavigationUtils.buildItem(cta.actionType, cta.actionUri, cta.isRequireLogin, cta.analyticsId,
            cta.title, view)
        return CtaItem(cta.color ?: "", cta.title ?: "", cta.subtitle ?: "", action, null, null, true, true, null, null, 0)
    }

    /** The promotion carousel of the dashboard targeter, in the targeter's order. */
    private fun loadPromos(account: Account) {
        // A blank credit class is sent as null, not as an empty value.
        val parameters = RequestParameters().apply {
            corpId = account.corpId
            creditClass = account.creditClass?.takeIf { it.isNotBlank() }
            zip = zipCode
            appVersion = AppUtils.getAppVersion()
        }
        // Targeter, carousel, keys and content resolve in turn. Each offer becomes a shop card
        // that opens its url or its legal dialog; errors are ignored, and an empty result shows no
        // carousel.
        addDisposable(promotionsInteractor.getDashboardTargeter(parameters)
            .map(DashboardCarouselFinder)
            .map(DashboardTargeterKeysMapper)
            .flatMap { shopDevicesContentInteractor.getShopPromotionsContent(it) }
            .flatMapObservable(OfferDetailsFlattener)
            .map<ListItem> { offer ->
                ShopItem(offer.runTargeterID ?: "", offer.dealDetailsPageTitle,
                    environmentsInteractor.getEnvironment().baseAEMUrl + (offer.imagePath ?: ""), offer.dealDetailsPageSubtext,
                    null, offer.urlPath, RunnableAction { openUrl(offer.urlPath) }, RunnableAction { showOfferLegal(offer) },
                    offer.intcid, false, true)
            }
            .toList()
            .subscribe({ promos ->
                if (promos.isNotEmpty()) {
                    // Expanded unless list_expanded is stored as collapsed. A missing preference
                    // reads as empty, so the carousel opens expanded.
                    view?.showPromos(resourceStringManager.getString(R.string.dashboard_promos_header), promos, analytics,
                        preferences.getString("list_expanded", "") != "collapsed", preferences)
                }
            }, { }))
    }

    private fun openUrl(url: String?) {
        // Null or blank urls are ignored rather than starting a view intent.
        if (url.isNullOrBlank()) return
        view?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openActivity(activity: Class<*>, extras: Bundle) {
        // Screens open through the view, which gets the activity class with its extras.
        view?.executeActivityAction(activity, extras)
    }

    /**
     * LINE_ACTIONS splits the tab's items: buildItems lists the others as rows, and
     * showLineOptions offers only these.
     */
    companion object {
        /** Account tab items that act on one line; they are offered in the line's options sheet. */
        private val LINE_ACTIONS = setOf(
            ActionItem.ActionItemId.VIEW_AGREEMENT, ActionItem.ActionItemId.PURCHASE_OPTIONS,
            ActionItem.ActionItemId.FLEX_PREFERENCE, ActionItem.ActionItemId.BUY_CONTRACT,
            ActionItem.ActionItemId.IB_PPO, ActionItem.ActionItemId.PLANS_SERVICES)
    }
}
