/*
 * Base presenter that holds a nullable view and many injected interactors, and turns their RxJava
 * results into view calls for login, cart count, chat, logout and error reporting. Each
 * asynchronous call is subscribed at once and its Disposable goes into one CompositeDisposable,
 * which detachView clears while it also sets the view to null, so every view call uses a null-safe
 * access. The lateinit dependencies must be assigned before any method that reads them runs, and
 * attachView is expected before the rest. loadAccountTabActions fills the pending action that
 * runPendingAction later runs, and the error path always goes processGlobalError, then
 * clearViewState, then the analytics error methods.
 */
package com.evdaro.app.mvp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.evdaro.app.ErrorMapper
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.core.activity.SalesPlanHelper
import com.evdaro.app.resources.PlatformHelper
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.ui.login.LoginPresenter
import com.evdaro.app.ui.sales.cart.CartSummaryActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.NavigationUtils
import com.evdaro.app.util.SubscriberSelectionController
import com.evdaro.care.R
import app.events.bus.EventBus
import app.network.RequestHeaders
import com.evdaro.core.account.entities.Account
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.usecases.AccountInteractor
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ActionSection
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.entities.ContentItems
import com.evdaro.core.aem.usecases.BottomNavigationInteractor
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.authentication.entities.User
import com.evdaro.core.authentication.usecases.LoginInteractor
import com.evdaro.core.authentication.usecases.UserInteractor
import com.evdaro.core.chat.entities.Datapass2IE
import com.evdaro.core.chat.usecases.ChatEngagementInteractor
import com.evdaro.core.chat.usecases.Datapass2IEInteractor
import com.evdaro.core.sales.entities.PersistentCart
import com.evdaro.core.sales.usecases.CartInteractor
import com.evdaro.core.sales.usecases.LookupDevicesInteractor
import com.evdaro.core.support.entities.Eligibility
import com.evdaro.core.support.usecases.SupportEligibilityInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Singles

/**
 * Generic over the view type. Subclasses must supply clearViewState, which runs at the start of
 * every global error.
 */
abstract class BasePresenter<V : AccountView> {
    /**
     * The JvmName renames the generated property getter so it does not collide on the JVM with the
     * explicit getView() function declared further down.
     */
    @get:JvmName("getViewValue")
    var view: V? = null
    /**
     * The setter is renamed so it does not clash with setAnalyticsObject. Reading this field
     * before it is assigned throws, which is why sendAnalyticsError checks isInitialized first.
     */
    @set:JvmName("setAnalyticsObjectValue")
    lateinit var analyticsObject: PageViewEvent
    /**
     * This field and the lateinit dependencies after it are assigned from outside the class. Any
     * method that touches one before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var contextManager: PlatformHelper
    /**
     * Renamed getter so it does not clash with the explicit getAnalytics() function.
     */
    @get:JvmName("getAnalyticsValue")
    lateinit var analytics: AnalyticsTracker
    lateinit var loginInteractor: LoginInteractor
    lateinit var userInteractor: UserInteractor
    lateinit var cartInteractor: CartInteractor
    lateinit var lookupDevicesInteractor: LookupDevicesInteractor
    /**
     * Renamed getter so it does not clash with getResourceStringManager().
     */
    @get:JvmName("getResourceStringManagerValue")
    lateinit var resourceStringManager: ResourceHelper
    lateinit var eventBus: EventBus
    lateinit var commonHeaders: RequestHeaders
    lateinit var accountInteractor: AccountInteractor
    lateinit var supportEligibilityInteractor: SupportEligibilityInteractor
    lateinit var bottomNavigationInteractor: BottomNavigationInteractor
    /**
     * Passed to view.addListAction when navigateWithAuthCheck needs the user to log in before
     * running an action.
     */
    lateinit var contentUnlockManager: LoginPresenter
    lateinit var selectedSubscriberManager: SubscriberSelectionController
    lateinit var chatEngagementInteractor: ChatEngagementInteractor
    lateinit var datapass2IEInteractor: Datapass2IEInteractor
    lateinit var _subsInteractor: GetAccountSubscriptionsInteractor
    lateinit var _aemConfigInteractor: GetConfigInteractor

    /**
     * Set only by loadAccountTabActions. It is reset to null when the lookup fails or finds no
     * cart button, and in that case runPendingAction does nothing.
     */
    private var pendingAction: ClickAction? = null
    /**
     * This flag and hasSubscriptions are overwritten by every refreshCartCount result. Until then
     * they default to not cancelled and has subscriptions.
     */
    var isBanCancelled = false
    var hasSubscriptions = true
    /**
     * clear() disposes the current subscriptions but keeps the container usable, so a view
     * attached again can keep adding subscriptions.
     */
    protected val disposables = CompositeDisposable()
    /**
     * The three flags below are written by updateChatIcon. chatAvailable is true only when the
     * user is logged in and on the same account.
     */
    var sameAccount = false
    var magLoggedIn = false
    var chatAvailable = false

    /**
     * Error consumer for showChatIfEligible. It only logs, so the view is left as it was.
     */
    private object ChatIconErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AppLogger.logError("care", "Chat icon image was not set")
        }
    }
    /**
     * Runs the wrapped action only on true. False and errors run nothing.
     */
    private class ActionOnTrueConsumer(private val action: () -> Unit) : Consumer<Boolean> {
        override fun accept(b: Boolean) { if (b) action() }
    }
    /**
     * Used by runIfChatEnabled, so a failed chat lookup is silently ignored.
     */
    private object NoOpErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) { /* no-op */ }
    }
    private object LogErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) { AppLogger.logError(TAG, e.toString()) }
    }
    /**
     * Drops content whose item list is null before flattening. ContentItemFlattener still falls
     * back to an empty list.
     */
    private object ContentItemsPredicate : Predicate<ContentItems> {
        override fun test(it: ContentItems): Boolean = it.component2() != null
    }
    private object AuthMenuClickErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AppLogger.logError("care", "Authentication menu clicked $e")
        }
    }
    private object AuthMenuItemErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            AppLogger.logError("care", "Get authentication menu item $e")
        }
    }
    /**
     * Matches a section if any of its items has the CHAT id. A section with no items never
     * matches.
     */
    private object ChatSectionPredicate : Predicate<ActionSection> {
        override fun test(section: ActionSection): Boolean = section.items.any { it.id == ActionItem.ActionItemId.CHAT }
    }
    private object ContentItemFlattener : Function<ContentItems, ObservableSource<out ActionItem>> {
        override fun apply(it: ContentItems): ObservableSource<out ActionItem> =
            Observable.fromIterable(it.component2() ?: emptyList())
    }
    /**
     * Keeps only the item whose id is CART_BTN.
     */
    private object CartButtonPredicate : Predicate<ActionItem> {
        override fun test(it: ActionItem): Boolean = it.component1() == ActionItem.ActionItemId.CART_BTN
    }
    // Accounts in status "N" or "S" count as cancelled
    private object AccountStatusMapper : Function<Account, Boolean> {
        /**
         * The comparison is exact and case-sensitive, so for example "n" does not count as
         * cancelled.
         */
        override fun apply(account: Account) =
            account.accountStatus == "N" || account.accountStatus == "S"
    }
    /**
     * Pairs the captured cancelled flag with whether the list is non-empty. For example, a
     * non-cancelled account with two subscriptions gives (false, true).
     */
    private class SubscriptionPairMapper(private val isBanCancelled: Boolean) : Function<List<AccountSubscription>, Pair<Boolean, Boolean>> {
        override fun apply(it: List<AccountSubscription>) = Pair(isBanCancelled, it.isNotEmpty())
    }

    companion object {
        private const val TAG = "BasePresenter"
        /**
         * Request code passed to makeActivityForResultAction when the cart summary screen is
         * opened from loadAccountTabActions.
         */
        const val REQUEST_CODE_CART = 14

        /*
         * The default-argument forms Java presenters call: bit 2 of mask means stickyAnalytics
         * was left out, so it is false.
         */
        @JvmStatic
        fun `processGlobalError$default`(presenter: BasePresenter<*>, globalError: GlobalError, stickyAnalytics: Boolean,
                                              mask: Int, marker: Any?) =
            presenter.processGlobalError(globalError, if (mask and 2 != 0) false else stickyAnalytics)

        /**
         * This wrapper and showError$default both delegate to processGlobalError$default, so they
         * share the same mask rule. For example, mask 2 forces stickyAnalytics to false.
         */
        @JvmStatic
        fun `handleGlobalError$default`(presenter: BasePresenter<*>, globalError: GlobalError, stickyAnalytics: Boolean,
                                             mask: Int, marker: Any?) =
            `processGlobalError$default`(presenter, globalError, stickyAnalytics, mask, marker)

        @JvmStatic
        fun `showError$default`(presenter: BasePresenter<*>, globalError: GlobalError, stickyAnalytics: Boolean,
                                     mask: Int, marker: Any?) =
            `processGlobalError$default`(presenter, globalError, stickyAnalytics, mask, marker)
    }

    abstract fun clearViewState()

    /**
     * Each call also subscribes to USER_UPDATED, so every user update queries login state again
     * and refreshes the menu item. The subscription lives until detachView clears it.
     */
    open fun attachView(view: V) {
        this.view = view
        addDisposable(eventBus.subscribe(EventBus.BusEvent.USER_UPDATED) { refreshAuthenticationMenu() })
    }
    /**
     * Runs whatever loadAccountTabActions last stored. Nothing happens if it has not finished or
     * found no cart button.
     */
    fun runPendingAction() {
        pendingAction?.execute()
    }

    /**
     * Setting the view to null and clearing the subscriptions means callbacks that are still in
     * flight are disposed, and later null-safe view calls do nothing.
     */
    fun detachView() {
        view = null
        disposables.clear()
    }

    // The names the base activity and the screens use for the members here.

    fun getView(): V? = view

    fun setAnalyticsObject(event: PageViewEvent) {
        analyticsObject = event
    }

    fun getAnalytics(): AnalyticsTracker = analytics

    fun getResourceStringManager(): ResourceHelper = resourceStringManager

    val resourceProvider: ResourceHelper get() = resourceStringManager

    /**
     * Alias that delegates to logOut2, which logs out and then opens the login screen.
     */
    fun logOutAndSignIn() = logOut2()

    fun isMagLoggedIn(): Boolean = magLoggedIn

    val isChatAvailable: Boolean
        get() = chatAvailable

    fun handleGlobalError(globalError: GlobalError) = processGlobalError(globalError, false)

    fun handleGlobalError(globalError: GlobalError, stickyAnalytics: Boolean) =
        processGlobalError(globalError, stickyAnalytics)

    /**
     * Only stores the event. Nothing is sent until sendAnalyticsError or sendErrorToAnalytics uses
     * it.
     */
    fun trackScreen(screen: PageViewEvent) {
        analyticsObject = screen
    }

    fun updateCurrentPage(screen: PageViewEvent) = trackScreen(screen)

    val platformHelper: PlatformHelper
        get() = contextManager

    /**
     * On true the view gets onLoggedInMenuSelected, otherwise onLoggedOutMenuSelected(false). An
     * error is only logged.
     */
    fun onAuthenticationMenuClicked() {
        val disposable = loginInteractor.isLoggedIn()
            .subscribe({
                if (it) {
                    view?.onLoggedInMenuSelected()
                } else {
                    view?.onLoggedOutMenuSelected(false)
                }
            }, AuthMenuClickErrorHandler)
        addDisposable(disposable)
    }

    /**
     * Resolves the same-account flag first and stores it before zipping login, chat and MAG login
     * state, so chatAvailable can read it. For example, logged in but a different account gives
     * chatAvailable false. On any error the icon is set to (false, false), and magLoggedIn and
     * chatAvailable keep their earlier values.
     */
    fun updateChatIcon() {
        val observer: Disposable = isSameAccount()
            .flatMap { sameAcc ->
                sameAccount = sameAcc
                Singles.zip(isLoggedIn(), isChatEnabled(), observeMagLoggedIn())
            }.subscribe({ (isLoggedIn, isChatEnabled, isMagLoggedIn) ->
                view?.setChatIcon(isLoggedIn, isChatEnabled)
                magLoggedIn = isMagLoggedIn
                chatAvailable = isLoggedIn && sameAccount
            }, {
                view?.setChatIcon(false, false)
            })
        addDisposable(observer)
    }
    /**
     * Looks up the current account id, then asks the user interactor whether the SIM/MAG user
     * shares that id.
     */
    fun isSameAccount(): Single<Boolean> =
        userInteractor.accountId.flatMap { userInteractor.isSimMagUserHasSameAccountId(it) }

    fun onPause() {
        // no op. base class available for call in children
    }

    /**
     * Dismisses the progress dialog only when chat is enabled and the eligibility allows chat. In
     * every other case, including errors, nothing changes on the view.
     */
    fun showChatIfEligible() {
        val chatObservable: Disposable = Singles.zip(isChatEnabled(), getEligibility2())
            .subscribe({ result ->
                val isChatEnabled = result.first
                val eligibility = result.second
                if(isChatEnabled && eligibility.chat) view?.dismissProgressDialog()
            }, ChatIconErrorHandler)
        addDisposable(chatObservable)
    }

    /**
     * Zips the user, login state and the ban and subscription check for the current account. The
     * flags are saved before choosing the cart source, so the subscribe callbacks read values from
     * the same result.
     */
    fun refreshCartCount() {
        val disposable = Singles.zip(userInteractor.userWithRoleDetails, isLoggedIn(), userInteractor.accountId.flatMap { checkBanAndSubscriptions(it) })
            .flatMap { (user, isLoggedIn, banAndSubscriptions) ->
                this.isBanCancelled = banAndSubscriptions.first
                this.hasSubscriptions = banAndSubscriptions.second
                // An empty cart is used without a network call when the user is logged out and not
                // the account owner, or the account is cancelled, or it has no subscriptions. A
                // logged-out account owner still fetches the stored cart.
                if ((!isLoggedIn && user.actualRole != User.Role.ACCOUNT_OWNER) || isBanCancelled || !hasSubscriptions) {
                    Single.just(PersistentCart())
                } else {
                    cartInteractor.getPersistentCart()
                }
            }
            .subscribe({ cart->
                if(isBanCancelled || !hasSubscriptions){
                    // When cancelled or without subscriptions, the success path only goes home and
                    // leaves the cart count untouched.
                    view?.navigateToHome()
                }else {
                    // A null quantity counts as zero. For example, an empty PersistentCart gives
                    // 0, swipe enabled and the status "Has No Cart".
                    val cartItemsQty = cart.persistentCartItemsQty ?: 0
                    SalesPlanHelper.setCartCount(cartItemsQty)
                    view?.setSwipeEnabled(cartItemsQty == 0)
                    val cartItemsQuantity = if (cartItemsQty == 0) {
                        "Has No Cart"
                    } else "Has Cart"
                    analytics.setCartStatus(cartItemsQuantity)
                }
            }, { cartError ->
                AppLogger.logDebug("cew", "Error retrieving persistent cart content. Error=$cartError")
                // On failure the cart count is forced to zero and the status reported as "Has No
                // Cart" whatever the cause.
                SalesPlanHelper.setCartCount(0)
                if(isBanCancelled || !hasSubscriptions){
                    view?.navigateToHome()
                }else {
                    view?.setSwipeEnabled(true)
                }
                analytics.setCartStatus("Has No Cart")
            })
        addDisposable(disposable)
    }
    /**
     * Runs the action only when chat is enabled. Errors are ignored.
     */
    fun runIfChatEnabled(action: () -> Unit) {
        val disposable = isChatEnabled()
            .subscribe(ActionOnTrueConsumer(action), NoOpErrorHandler)
        addDisposable(disposable)
    }

    fun updateCartCount(count: Int) {
        SalesPlanHelper.setCartCount(count)
    }

    /**
     * When shouldRedirectNonSimUser is false, the action runs at once with no checks. A null
     * action is simply skipped in every branch.
     */
    protected fun navigateWithAuthCheck(shouldRedirect: Boolean, shouldRedirectNonSimUser: Boolean, action: ClickAction?) {
        if (shouldRedirectNonSimUser) {
            val observer: Disposable = if (shouldRedirect) {
                // Same account and logged in runs the action. Not the same account shows the
                // restriction error even if logged in. Same account but logged out hands the
                // action to the view with the login presenter.
                Singles.zip(isLoggedIn(), isSameAccount()).subscribe({ (isLogged, isSim) ->
                    if (isSim) {
                        if (isLogged) {
                            action?.execute()
                            return@subscribe
                        }
                    }
                    if (!isSim) {
                        view?.showError(resourceStringManager.getString(R.string.AttentionTitle), resourceStringManager.getString(R.string.profile_edit_restriction))
                    } else {
                        view?.addListAction(action, contentUnlockManager)
                    }
                }, {
                    processGlobalError(ErrorMapper.toGlobalError(it))
                })
            } else {
                // Without shouldRedirect only login state matters: logged in runs the action,
                // otherwise the view defers it through the login presenter.
                isLoggedIn().subscribe({
                    if (it) {
                        action?.execute()
                    } else {
                        view?.addListAction(action, contentUnlockManager)
                    }
                }, {
                    processGlobalError(ErrorMapper.toGlobalError(it))
                })
            }
            addDisposable(observer)
        } else
            action?.execute()
    }

    /**
     * Resets the three conversation analytics parameters on the view. It does not touch
     * engagementID or agentID.
     */
    fun clearActiveConversations() {
        AppLogger.logDebug("dln", "$TAG - cleanup active conversations")
        view?.putAnalyticsParam("hasActiveConversation", false)
        view?.putAnalyticsParam("transcriptInsertedToDB", false)
        view?.putAnalyticsParam("chatSelectedReasonCode", "")
    }

    /**
     * After the logout call succeeds, the cart and MAG user caches are cleared and the content
     * refreshed before the login screen opens. The progress dialog shown here is not dismissed by
     * this method.
     */
    fun logOut2() {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        val disposable = loginInteractor.logOut().subscribe({
            cartInteractor.clearCartCaches()
            userInteractor.clearMagUsersCache()
            clearActiveConversations()
            view?.refreshContent()
            redirectToLogin()
        }, {
            processGlobalError(ErrorMapper.toGlobalError(it))
        })
        addDisposable(disposable)
    }

    /**
     * If the config lookup fails, the URL of a default AEMConfig is opened instead.
     */
    fun openStreamingConversion() {
        val observer =
            _aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).subscribe({ aemConfig ->
                launchViewIntent(aemConfig.streamingConversionUrl)
            }, { launchViewIntent(AEMConfig().streamingConversionUrl) })
        addDisposable(observer)
    }

    /**
     * After logout the login status is set to not logged-in. Conversations are cleared and the
     * empty state shown only when syncChat is false.
     */
    fun logOutAndGoHome() {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        val disposable = loginInteractor.logOut().subscribe({
            view?.showMessage("list_expanded")
            cartInteractor.clearCartCaches()
            userInteractor.clearMagUsersCache()
            analytics.setLoginStatus("not logged-in")
            if (!(view?.getAnalyticsValue("syncChat", false) as Boolean)) {
                clearActiveConversations()
                view?.showEmptyState()
            }
            // Runs after clearActiveConversations, which leaves engagementID in place, so the id
            // can still be read here.
            sendEngagementId()
            view?.putAnalyticsParam("isSameAccount", false)
            view?.refreshContent()
            val homeIntent = view?.createIntent(HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TASK leaves the home screen as the only activity in the
            // new task.
            homeIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            homeIntent?.putExtra("redirected.from.login.logout", true)
            view?.startActivity(homeIntent)
        }, {
            AppLogger.logError(TAG, it.toString())
            processGlobalError(ErrorMapper.toGlobalError(it))
        })
        addDisposable(disposable)
    }

    /**
     * A null pair sends nothing. If no page event was ever set, one is built from the view's
     * subsection and page name, with fixed placeholder text where the view gives null.
     */
    fun sendAnalyticsError(errorInfo: Pair<String?, String?>?) {
        errorInfo?.let{
            if (!::analyticsObject.isInitialized) {
                analyticsObject = PageViewEvent(
                    "MobileCareClient",
                    view?.getAnalyticsSiteSubsection() ?: "subSection",
                    "subSubSection",
                    view?.getAnalyticsPageName() ?: "pageTag",
                    null
                )
            }
            sendErrorToAnalytics(errorInfo.first, errorInfo.second, analyticsObject)
        }
    }

    fun sendErrorToAnalytics(
        errorMessage: String?,
        errorCodes: String?,
        ao: PageViewEvent
    ) {
        AppLogger.logDebug("dln","error to analytics - ao.pagename [" + ao.pageName + "]")
        // Messages of 100 characters or more are cut to their first 99 characters. For example, a
        // 150-character message sends 99 characters and an 80-character one is sent whole.
        errorMessage?.let { msg ->
            val safeMessage = msg.substring(0, if (msg.length >= 100) 99 else msg.length)
            ao.putData("app.message", safeMessage)
        }
        errorCodes?.let { codes ->
            ao.putData("app.errorcodes", codes)
        }
        // For example, app name A, subsection B, no sub-subsection and no sub page name, with page
        // name P, give "A : B :  : P".
        ao.putData(
            "app.pagewithmessage",
            ao.appName + " : " + ao.siteSubSectionId + " : " + (ao.siteSubSubSectionId ?: "") + " : " + (ao.subPageName ?: ao.pageName)
        )
        ao.putData("app.errorhandling", "1")

        analytics.trackEvent("Error", ao.contextData)
    }

    /**
     * Refreshing is set to the login state. An error turns refreshing off.
     */
    fun updateChatNotification() {
        val disposable = isLoggedIn().subscribe({
            view?.setRefreshing(it)
        }, {
            view?.setRefreshing(false)
        })
        addDisposable(disposable)
    }

    /**
     * Loads the account tab content, flattens its items and keeps the first CART_BTN item. The
     * resulting Maybe either succeeds, fails or completes empty, and the last two clear
     * pendingAction.
     */
    fun loadAccountTabActions() {
        val disposable = bottomNavigationInteractor.getAEMContentForTab(
            ApplicationTabContent.TabId.account, LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersion()
        )
            .filter(ContentItemsPredicate)
            .flatMapObservable(ContentItemFlattener)
            .filter(CartButtonPredicate)
            .firstElement()
            .subscribe({
                val titleText = it.component2()
                val moduleType = it.component5()
                val destination = it.component6()
                val moduleAction = it.component9()
                val authenticationStatus = it.component13()
                val shouldRedirect = it.component14()
                // Internal items open the cart summary for a result, with a flag saying it was
                // started from the app bar. Other types get an item built by NavigationUtils.
                if (moduleType == ActionItem.ActionItemType.internal) {
                    val bundle = Bundle().apply { putBoolean("extra_started_from_appbar", true) }
                    // The navigation and login check are wrapped rather than run, so login state
                    // is checked only when runPendingAction executes it.
                    pendingAction = ValueAction(moduleAction) {
                        navigateWithAuthCheck(shouldRedirect, authenticationStatus, view?.makeActivityForResultAction(
                            CartSummaryActivity::class.java, bundle, REQUEST_CODE_CART
                        ))
                    }
                } else {
                    pendingAction = ValueAction(moduleAction) {
                        navigateWithAuthCheck(shouldRedirect, authenticationStatus,
                            NavigationUtils.buildItem(moduleType, destination, authenticationStatus, moduleAction, titleText, view))
                    }
                }
            }, { cartError ->
                AppLogger.logDebug("jnr", "Error retrieving cart content from AEM. Error=$cartError")
                pendingAction = null
            }, {
                AppLogger.logDebug("jnr", "No AEM content found with id of CART_BTN")
                pendingAction = null
            })
        addDisposable(disposable)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun observeMagLoggedIn(): Single<Boolean> {
        return loginInteractor.isMagLoggedIn()
    }
    fun isLoggedIn(): Single<Boolean> {
        return loginInteractor.isLoggedIn()
    }
    /**
     * True if any section of the support tab's bottom navigation holds a CHAT item. An empty tab
     * gives false.
     */
    fun isChatEnabled(): Single<Boolean> {
        return bottomNavigationInteractor.getBottomNavigationForTab(ApplicationTabContent.TabId.support,
            LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersion()
        ).any(ChatSectionPredicate)
    }

    /**
     * Chains the account id, the account data and a support eligibility request that uses the
     * data's id, type and subtype with the device time zone.
     */
    fun getEligibility2(): Single<Eligibility> {
        return userInteractor.accountId.flatMap { accountInteractor.getAccountData(it) }
            .flatMap {
                supportEligibilityInteractor.getSupportEligibility(it.id, it.type, it.subtype, AppUtils.getTimeZone())
            }
    }

    /**
     * The redirect_home extra is set on the login intent. The keyboard is hidden after the start
     * call.
     */
    private fun redirectToLogin() {
        val loginIntent = view?.createIntent(LoginActivity::class.java)
        loginIntent?.putExtra("redirect_home", true)
        view?.startActivity(loginIntent)
        view?.hideKeyboard()
    }
    /**
     * The reason code is compared ignoring case, so "r004" also picks the device and network text.
     * Without a first name the no-name text is used whatever the code is.
     */
    fun buildInitialMessage(userFirstName: String?): String {
        val reasonCode = view?.getAnalyticsValue("chatSelectedReasonCode", "") as String
        return when {
            userFirstName != null && reasonCode.equals("R004", true) ->
                resourceStringManager.getStringFormatted(R.string.initial_msg_device_and_network, userFirstName)
            userFirstName != null -> resourceStringManager.getStringFormatted(R.string.initial_msg, userFirstName)
            else -> resourceStringManager.getString(R.string.initial_msg_no_name)
        }
    }
    /**
     * The engagement id falls back to the chat interactor's async id. When it is empty nothing is
     * sent. Missing account id or user id are sent as empty strings, and failures are only logged.
     */
    private fun sendEngagementId() {
        val engId = view?.getAnalyticsValue("engagementID", chatEngagementInteractor.getAsyncEngagementId()) as String
        if (engId.isNotEmpty()) {
            val disposable = userInteractor.simOrMagUser.flatMapCompletable {
                datapass2IEInteractor.sendDataPass(Datapass2IE(
                    view?.getAnalyticsValue("engagementID", chatEngagementInteractor.getAsyncEngagementId()) as String,
                    view?.getAnalyticsValue("agentID", "") as String,
                    it.accountId ?: "",
                    Datapass2IE.Datapass2IEAuthTypeEnum.DEVICE,
                    AppUtils.getAcsVersion(),
                    AppUtils.getHybridClientVersion() ?: "",
                    it.id ?: ""
                )
                )
            }.subscribe({}, LogErrorHandler)
            addDisposable(disposable)
        }
    }

    fun processGlobalError(globalError: GlobalError) = processGlobalError(globalError, false)

    /**
     * Clears view state first. The view then builds the analytics pair, and a null pair means no
     * event is sent.
     */
    fun processGlobalError(globalError: GlobalError, stickyAnalytics: Boolean) {
        clearViewState()
        sendAnalyticsError(view?.buildAnalyticsPair(globalError, stickyAnalytics))
    }
    /**
     * Opens the URL with a generic view intent, leaving the system to choose the handler.
     */
    private fun launchViewIntent(targetUrl: String) {
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
        view?.startActivity(urlIntent)
    }

    /**
     * Shares the login query with onAuthenticationMenuClicked, but only updates the menu item.
     * Errors are logged.
     */
    fun refreshAuthenticationMenu() {
        val disposable = loginInteractor.isLoggedIn()
            .subscribe({ isLoggedIn ->
                view?.setAuthenticationMenuItem(isLoggedIn)
            }, AuthMenuItemErrorHandler)

        addDisposable(disposable)
    }

    /**
     * A cancelled account returns (true, false) without asking for subscriptions, so
     * refreshCartCount also sees hasSubscriptions false. Otherwise it returns (false, whether any
     * subscription exists).
     */
    private fun checkBanAndSubscriptions(accountId: String): Single<Pair<Boolean, Boolean>> {
        return accountInteractor.getAccountData(accountId)
            .map(AccountStatusMapper)
            .flatMap { banCancelled ->
                if (banCancelled) {
                    Single.just(banCancelled to false)
                } else {
                    _subsInteractor.getSubscriptions(accountId)
                        .map(SubscriptionPairMapper(banCancelled))
                }
            }
    }
}
