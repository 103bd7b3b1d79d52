/*
 * Drives the login screen: password login, password unlock of a stored user, biometric refresh
 * login, logout, and the biometric enroll or unlock prompt. Password and refresh flows follow one
 * chain: the interactor logs in, cart caches are cleared, the user is fetched with the stored
 * do-not-sell preference, that preference is written back, and account status becomes Boolean
 * flags for the caller. A successful password login keeps the token and username in memory until
 * saveBiometricsLogin stores them for later biometric logins. Views must be attached before
 * prepareContentUnlock, and startUnlock or startEnroll must run before the biometric callbacks so
 * that mode is set.
 */
package com.evdaro.app.ui.login

import android.content.SharedPreferences
import app.events.bus.EventBus
import app.network.RequestHeaders
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper as PreferenceUtils
import com.evdaro.care.R
import com.evdaro.core.account.usecases.AccountInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.authentication.entities.Oauth
import com.evdaro.core.authentication.entities.User
import com.evdaro.core.authentication.usecases.LoginInteractor
import com.evdaro.core.authentication.usecases.UserInteractor
import com.evdaro.core.chat.entities.ChatActiveConversations
import com.evdaro.core.chat.usecases.ChatEngagementInteractor
import com.evdaro.core.sales.usecases.CartInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import java.util.Locale

/**
 * Registers itself as the biometric helper's callback, so onSuccess, onFailure, onHelp and onError
 * arrive here only after enrollOrUnlockBiometrics has run.
 */
class LoginPresenter(private val loginInteractor: LoginInteractor,
                     private val userInteractor: UserInteractor,
                     private val accountInteractor: AccountInteractor,
                     private val biometricsHelper: BiometricAuthHelper,
                     private val sharedPreferences: SharedPreferences,
                     private val resourceStringManager: ResourceHelper,
                     private val analytics: AnalyticsTracker,
                     private val eventBus: EventBus,
                     private val commonHeaders: RequestHeaders,
                     private val chatEngagementInteractor: ChatEngagementInteractor,
                     private val cartInteractor: CartInteractor,
                     private val getConfigInteractor: GetConfigInteractor) : BiometricAuthHelper.BiometricCallback {
    /**
     * Every view call uses a safe call, so callbacks or subscriptions that finish after release or
     * before attachView have no effect.
     */
    private var view: LoginView? = null

    /**
     * Holds only the logOut and prepareContentUnlock subscriptions; the Singles returned by logIn,
     * unlockWithPassword and refreshLogin are subscribed by the caller and are not tracked here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by logIn and unlockWithPassword, read once by saveBiometricsLogin, which then resets it
     * to null.
     */
    private var oauth: Oauth? = null
    private var userName: String? = null
    /**
     * Stays null until startUnlock or startEnroll runs; onSuccess forwards it to the view and
     * enrollOrUnlockBiometrics uses it to decide whether a start failure clears the stored
     * biometric user.
     */
    private var mode: BiometricMode? = null

    /**
     * Cancels any running biometric prompt first, then disposes the tracked subscriptions, and
     * finally drops the view.
     */
    fun release () {
        biometricsHelper.cancelAuthentication()
        disposables.clear()
        view = null
    }

    /**
     * Resolves to a Triple: open account, next-or-suspended account, and the same-account check
     * made when changePasswordOnSuccess is set. An error at any step skips the later success
     * hooks, is logged and reaches the caller.
     */
    fun logIn(userName: String, password: String, changeUserName: Boolean = false, changePasswordOnSuccess: Boolean = false, rememberMe: Boolean): Single<Triple<Boolean, Boolean, Boolean>> {
        return loginInteractor.logIn(userName, password, changeUserName, rememberMe)
                .doOnSuccess {
                    // Runs as soon as the token arrives, before any user data is fetched for the
                    // new session.
                    cartInteractor.clearCartCaches()
                    setOauth(it)
                }
                .flatMap { userInteractor.getUser(PreferenceUtils.readDoNotSellPreference(sharedPreferences)) }
                .doOnSuccess {
                    setUserName(it)
                    PreferenceUtils.saveDoNotSellPreference(sharedPreferences, it.localDoNotSellSetting)
                }
                .flatMap { loginStatusFlags(it, changePasswordOnSuccess) }
                .doOnSuccess { trackLoginPage("Login", "Login", true) }
                .doOnError { AppLogger.logError("amk", "Error during login from form $it") }
    }

    /**
     * Runs the account status lookup and the optional same-account check together. For example,
     * status "S" with changePasswordOnSuccess false gives (false, true, false).
     */
    private fun loginStatusFlags(user: User, changePasswordOnSuccess: Boolean):Single<Triple<Boolean, Boolean, Boolean>> {
        val statusFlagsSingle = getAccountStatus2(user)
        // A missing account id is passed on as an empty string.
        val hasSameAccountIdSingle = if(changePasswordOnSuccess) userInteractor.isSimMagUserHasSameAccountId(user.accountId ?: "") else Single.just(false)
        return Singles.zip(statusFlagsSingle, hasSameAccountIdSingle)
                .map { Triple(it.first.first, it.first.second, it.second)}
    }

    /**
     * Reads the key that saveBiometricsLogin writes and that a failed unlock start removes.
     */
    fun getLastBiometricsUser(): String? = sharedPreferences.getString("lastBiometricsLoggedInUser", null)

    /**
     * Clearing here disposes subscriptions started for a previous view, so their results never
     * reach the new one.
     */
    fun attachView(contentUnlockView: LoginView) {
        view = contentUnlockView
        disposables.clear()
    }

    fun hasBiometricsRefreshToken() = loginInteractor.isLastBiometricsUserRefreshTokenExists()

    /**
     * Stored login data is cleared at once, before the asynchronous logout begins. The follow-up
     * user fetch then refreshes the do-not-sell preference, and release disposes the chain if it
     * has not finished.
     */
    fun logOut() {
        loginInteractor.clearLogInDataSimOrMag()
        disposables.add(loginInteractor.logOut()
                .doOnSuccess{
                    cartInteractor.clearCartCaches()
                    userInteractor.clearMagUsersCache()
                }
                .flatMap { userInteractor.getUser(PreferenceUtils.readDoNotSellPreference(sharedPreferences)) }
                .subscribe({
                    // These updates run only after both the logout and the user fetch succeed; a
                    // failure is only logged.
                    analytics.setLoginStatus("not logged-in")
                    clearActiveConversationFlag()
                    PreferenceUtils.saveDoNotSellPreference(sharedPreferences, it.localDoNotSellSetting)

                    AppLogger.logDebug("amk", "ContentUnlockManager - logout success")
                }, {
                    AppLogger.logError("amk", "ContentUnlockManager - logout failed ${it.message}")
                }))
    }

    private fun clearActiveConversationFlag(){
        AppLogger.logDebug("dln", "ContentUnlockManager - cleanup active conversations")
        sharedPreferences.edit().putBoolean("hasActiveConversation", false).apply()
    }

    /**
     * Logs in again with the stored user's name and the given password and resolves to the account
     * status pair. Active chat conversations are checked afterwards, and any failure in that check
     * still returns the status.
     */
    fun unlockWithPassword(password: String, isSimMag: Boolean): Single<Pair<Boolean, Boolean>> {
        return userInteractor.simOrMagUser
            .map { it.banUserName }
            .flatMap { userName -> loginInteractor.logIn(userName, password, isSimMag) }
            .doOnSuccess {
                cartInteractor.clearCartCaches()
                setOauth(it)
            }
            .flatMap { userInteractor.getUser(PreferenceUtils.readDoNotSellPreference(sharedPreferences)) }
            .doOnSuccess {
                setUserName(it)
                PreferenceUtils.saveDoNotSellPreference(sharedPreferences, it.localDoNotSellSetting)
            }
            .flatMap { getAccountStatus2(it) }
            .doOnSuccess { trackLoginPage("Login", "Login", true) }
            .doOnError {
                AppLogger.logError("amk", "Error during password unlock ${it.message}")
                trackLoginPage("Login", "Login", false)
            }
            .flatMap { status ->
                val isAllowed = status.first
                // When isAllowed is false or async chat is disabled, the filter empties the Maybe
                // and flatMapSingle signals NoSuchElementException. onErrorReturn then stores
                // isSameAccount false and leaves hasActiveConversation as it was.
                getActiveConversations2(isAllowed)
                    .flatMap { conversations ->
                        sharedPreferences.edit().putBoolean("isSameAccount", true).apply()
                        val hasConversation = conversations.conversations.isNotEmpty()
                        AppLogger.logDebug("dln",
                            "LoginActivityPresenter - active conversations? [$hasConversation]")
                        chatEngagementInteractor.saveNuanceAccessToken(conversations.nuanceAccessToken)
                        sharedPreferences.edit().putBoolean("hasActiveConversation",
                            hasConversation).apply()
                        if(hasConversation){
                            eventBus.post(EventBus.BusEvent.CHAT_ACTIVE)
                        }
                        // The status pair passes through unchanged; the chat lookup only affects
                        // preferences, the stored access token and bus events.
                        Single.just(status)
                    }
                    .onErrorReturn {
                        sharedPreferences.edit().putBoolean("isSameAccount", false).apply()
                        status
                    }
            }
    }

    /**
     * Asks for conversations only for an open account whose AEM config for the current language
     * and country enables async chat. The account id comes from userInteractor, not from the user
     * passed earlier.
     */
    private fun getActiveConversations2(isAllowed: Boolean): Single<ChatActiveConversations> =
        getAemConfig()
            .filter { isAllowed && it.enableAsyncChat }
            .flatMapSingle { userInteractor.accountId }
            .flatMap { accountId ->
                AppLogger.logDebug("dln", "account id [$accountId]")
                chatEngagementInteractor.getActiveConversations(accountId)
            }

    private fun getAemConfig(): Single<AEMConfig> =
        getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())

    /**
     * Resolves to (open, next-or-suspended). A null user or account id errors immediately and
     * skips the clearing in doOnError, which belongs only to the lookup branch.
     */
    private fun getAccountStatus2(user: User?): Single<Pair<Boolean, Boolean>> {
        val accountId = user?.accountId
        return if (accountId == null) {
            Single.error(Exception("user or account id is null - nonsense"))
        } else {
            accountInteractor.getAccountData(accountId)
                .flatMap { account ->
                    userInteractor.primarySubscription.map { subscription -> account to subscription }
                }
                .doOnSuccess {
                    // Tracking data and the request header are set only when the account has a
                    // non-empty id.
                    if (it.first.id.isNotEmpty()) {
                        analytics.setAccountTrackingData(it.first.type, it.first.subtype, it.first.id,
                                it.second.id, it.first.creditClass ?: "")
                        commonHeaders.setTealeaf(it.first.type + it.first.subtype)
                    }
                }
                .map {
                    // Status "O" gives (true, false), and "N" or "S" gives (false, true). Any
                    // other value, such as "C", gives (false, false) and also clears stored login
                    // data and the biometric refresh token.
                    val isNext = it.first.accountStatus == "N"
                    val isSuspended = it.first.accountStatus == "S"
                    val isOpen = it.first.accountStatus == "O"
                    // Stored login data is dropped for any other account status
                    if(!isOpen && !isNext && !isSuspended) {
                        loginInteractor.clearLogInDataSimOrMag()
                        loginInteractor.clearBiometricsRefreshToken()
                    }
                    isOpen to (isNext || isSuspended)
                }
                .doOnError {
                    // A failed account or subscription lookup clears stored login data but keeps
                    // the biometric refresh token.
                    loginInteractor.clearLogInDataSimOrMag()
                }
        }
    }

    /**
     * Pairs the stored username with the device number, using an empty string when no number is
     * set.
     */
    private fun getSimOrMagUserInfo(): Single<Pair<String, String>> =
        userInteractor.simOrMagUser.map {
        it.banUserName to (it.deviceInHandMDN ?: "")
    }

    private fun setOauth(oauth: Oauth?) {
        this.oauth = oauth
    }

    private fun setUserName(user: User) {
        this.userName = user.username
    }

    /**
     * An empty stored username shows the empty-user state and resolves false. Otherwise the name
     * is shown, then either the unlock prompt or the biometric toggle, and the result is true. Any
     * error cancels the view.
     */
    fun prepareContentUnlock(skipBiometricsPrompt: Boolean) {
        trackPage("Login")

        disposables.add(Singles.zip(getSimOrMagUserInfo(),
                isBiometricsAlreadySetup()) { simOrMagUser: Pair<String, String>,
                                              isBiometricsSetup: Boolean ->
            if (simOrMagUser.first.isEmpty()) {
                view?.showEmptyUser()
                false
            } else {
                view?.showUserName(simOrMagUser.first, simOrMagUser.second)
                if (isBiometricsSetup && !skipBiometricsPrompt) {
                    view?.showUnlockPrompt()
                } else {
                    view?.setBiometricsToggle(isBiometricsEnabled())
                }
                true
            }
        }.subscribe({
            AppLogger.logDebug("amk", "Content unlock manager prepare unlock - result $it")
        },{
            AppLogger.logDebug("amk", "Content unlock manager prepare unlock - error ${it.message}")
            view?.cancel()
        }))
    }

    /**
     * True only for a non-empty stored username when all three hold: the user setting (true if
     * never saved), device support, and a match with the last biometric user that has a refresh
     * token.
     */
    private fun isBiometricsAlreadySetup(): Single<Boolean> {
        return userInteractor.simOrMagUser.map {
            val username = it.banUserName
            val result = if (!username.isEmpty()) {
                val isBiometricsAllowed = sharedPreferences.getBoolean(
                        "biometricsUserSetting", true)
                val isBiometricsAvailable = biometricsHelper.canAuthenticate()
                val isSameUser = isSameBiometricsUser(username)
                isBiometricsAllowed && isBiometricsAvailable && isSameUser
            } else {
                false
            }
            result
        }
    }

    /**
     * Compares names ignoring case under Locale.US, so "UserA" matches a stored "usera". A match
     * still counts only if that user's refresh token exists.
     */
    private fun isSameBiometricsUser(user: String?): Boolean {
        val lastBiometricsUser = sharedPreferences.getString("lastBiometricsLoggedInUser", null) ?: ""
        return if (!user.isNullOrEmpty() && !lastBiometricsUser.isEmpty() &&
                user?.lowercase(Locale.US) == lastBiometricsUser.lowercase(Locale.US)) {
            loginInteractor.isLastBiometricsUserRefreshTokenExists()
        } else {
            false
        }
    }

    fun startUnlock() {
        mode = BiometricMode.UNLOCK
        enrollOrUnlockBiometrics()
    }

    fun startEnroll() {
        mode = BiometricMode.ENROLL
        enrollOrUnlockBiometrics()
    }

    /**
     * Exceptions from setting the callback or starting authentication are caught, not rethrown. In
     * UNLOCK mode the stored biometric user is removed and the view told to clear it; in ENROLL
     * mode nothing else happens.
     */
    private fun enrollOrUnlockBiometrics() {
        var fatal = false
        try {
            biometricsHelper.setCallback(this)
            biometricsHelper.startAuthentication()
        } catch (e: Exception) {
            fatal = true
        }

        if (fatal && mode == BiometricMode.UNLOCK) {
            sharedPreferences.edit().remove("lastBiometricsLoggedInUser").apply()
            view?.clearBiometricsUser()
        }
    }

    /**
     * Passes the current mode so the view can tell a finished enrollment from a finished unlock.
     */
    override fun onSuccess() {
        view?.setMode(mode)
    }

    /**
     * Shows both retry strings joined by a newline.
     */
    override fun onFailure() {
        val helpText = resourceStringManager.getString(R.string.retry_touch_sensor) + "\n" +
                resourceStringManager.getString(R.string.retry_touch_sensor_again)
        view?.showHelpText(helpText)
    }

    override fun onHelp(helpString: String) {
        trackPage("Touch ID Login Try Again")
        view?.showHelpText(helpString)
    }

    override fun onError(errorString: String) {
        trackPage("Touch ID Login Try Again")
        view?.showHelpText(errorString)
    }

    /**
     * Needs the token and username kept from a successful password login. After storing them both
     * fields are cleared, so a second call does nothing until the next login.
     */
    fun saveBiometricsLogin() {
        if(oauth == null || userName.isNullOrEmpty()) return
        loginInteractor.saveBiometricsRefreshData(oauth!!)
        sharedPreferences.edit().putString("lastBiometricsLoggedInUser", userName).apply()
        oauth = null
        userName = null
    }

    /**
     * Logs in with the stored biometric refresh data and resolves to the account status pair. It
     * does not set oauth or userName, so saveBiometricsLogin cannot store anything new from it.
     */
    fun refreshLogin(): Single<Pair<Boolean, Boolean>> {
        return loginInteractor.refreshLogIn()
                .doOnSuccess{
                    cartInteractor.clearCartCaches()
                }
                .flatMap { userInteractor.getUser(PreferenceUtils.readDoNotSellPreference(sharedPreferences)) }
                .doOnSuccess {
                    PreferenceUtils.saveDoNotSellPreference(sharedPreferences, it.localDoNotSellSetting)
                }
                .flatMap { getAccountStatus2(it) }
                .doOnSuccess {
                    analytics.setLoginStatus("Biometric logged-in")
                    analytics.trackMessage("LOGIN SUCCESS", 100)
                    trackBiometricLoginPage("Touch ID Login", true)
                }
                .doOnError {
                    // Failures from the refresh, the user fetch or the account status lookup are
                    // all tracked here with their message, which may be empty.
                    trackPageWithMessage("Touch ID Expired", it.message ?: "")
                    analytics.trackMessage("LOGIN REFRESH FAILED", 111)
                }
    }

    fun stopBiometrics() {
        biometricsHelper.cancelAuthentication()
    }

    /**
     * Tracks a page under the Login sub-section with this class name as the page URL.
     */
    private fun trackPage(pageName: String) {
        val params = AnalyticsTracker.AnalyticsParams().apply {
            add("app.siteSubSection", "Login")
            add("app.pageURL", LoginPresenter::class.java.name)
        }
        analytics.track(pageName, params.build())
    }

    /**
     * Tracks the same parameters as trackPage plus a message.
     */
    private fun trackPageWithMessage(pageName: String, message: String) {
        val params = AnalyticsTracker.AnalyticsParams().apply {
            add("app.siteSubSection", "Login")
            add("app.pageURL", LoginPresenter::class.java.name)
            add("app.message", message)
        }
        analytics.track(pageName, params.build())
    }

    /**
     * Also updates the global login status before tracking, so later events carry "logged-in" or
     * "not logged-in".
     */
    private fun trackLoginPage(pageName: String, section: String, loginStatus: Boolean) {
        val status = if(loginStatus) "logged-in" else "not logged-in"
        analytics.setLoginStatus(status)
        val params = AnalyticsTracker.AnalyticsParams().apply {
            add("app.siteSubSection", section)
            add("app.login", if (loginStatus) "1" else "0")
            add("app.pageURL", LoginPresenter::class.java.name)
        }
        analytics.track(pageName, params.build())
    }

    /**
     * Sends the biometric login status text and flag as parameters, without changing the global
     * login status.
     */
    private fun trackBiometricLoginPage(pageName: String, loginStatus: Boolean) {
        val params = AnalyticsTracker.AnalyticsParams().apply {
            add("app.siteSubSection", "Login")
            add("app.loggedInStatus", if(loginStatus) "Biometric logged-in" else "")
            add("app.login", if (loginStatus) "1" else "0")
            add("app.pageURL", LoginPresenter::class.java.name)
        }
        analytics.track(pageName, params.build())
    }

    /** Listens for the fingerprint once the unlock dialog shows its prompt. */
    fun startListening() = startUnlock()

    /**
     * Chosen by startUnlock or startEnroll before authentication starts.
     */
    enum class BiometricMode {
        UNLOCK, ENROLL
    }

    /**
     * Implemented by the screen; the presenter reaches it only while attached.
     */
    interface LoginView {
        fun showEmptyUser()
        fun setMode(mode: BiometricMode?)
        fun showUserName(userName: String, mobileDeviceNumber: String?)
        fun showUnlockPrompt()
        fun clearBiometricsUser()
        fun showHelpText(helpText: String)
        fun setBiometricsToggle(isOn: Boolean)
        fun cancel()
    }

    /**
     * Uses the same setting and device checks as isBiometricsAlreadySetup but ignores which user
     * last enrolled.
     */
    fun isBiometricsEnabled(): Boolean {
        val isBiometricsAllowed = sharedPreferences.getBoolean("biometricsUserSetting", true)
        val isBiometricsAvailable = biometricsHelper.canAuthenticate()
        return isBiometricsAllowed && isBiometricsAvailable
    }

}
