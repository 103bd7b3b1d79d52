/*
 * Serves as the shared base for the app's screens. It implements AccountView so presenters can
 * drive dialogs, navigation, menus, preferences and analytics, and the activity lifecycle ties
 * these together. On resume it parses any push payload left on the launching intent, cancels the
 * pending stop-chat alarm and the chat notification, and subscribes to bus events for session
 * expiry and chat state; onPause clears those subscriptions so they don't pile up across resumes.
 * The options menu is captured when it is created and prepared, then edited by item id for chat
 * icons, the cart and one extra action. Errors go through handleGlobalError, which picks a dialog,
 * toast or screen for each GlobalError, while one alertDialog slot and the sessionExpiredShown
 * flag keep error dialogs from stacking.
 */
package com.evdaro.app.mvp

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NavUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.events.bus.EventBus
import com.squareup.moshi.Moshi
import com.adobe.marketing.mobile.MobileCore
import com.google.android.material.snackbar.Snackbar
import com.evdaro.app.App
import com.evdaro.app.AppState
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.CoreDataProvider
import com.evdaro.app.di.DaggerUiComponent
import com.evdaro.app.di.UiComponent
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.actions.StartActivityForResultAction
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.ProgressDialog
import com.evdaro.app.dialog.UnlockDialog
import com.evdaro.app.resources.PlatformHelper
import com.evdaro.app.receiver.ScheduleReceiver
import com.evdaro.app.service.notification.CareNotificationManager
import com.evdaro.app.service.notification.data.PushNotificationMessage
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.common.maintenance.MaintenanceActivity
import com.evdaro.app.ui.deeplinking.DeeplinkIntentBuilder
import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.ui.login.ContentUnlockManager
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.ui.settings.SettingsActivity
import com.evdaro.app.ui.support.chat.ChatActivity
import com.evdaro.app.ui.support.chat.GetMessageService
import com.evdaro.app.ui.support.chat.PreChatActivity
import com.evdaro.app.util.AppConstants
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ImageUtils
import com.evdaro.care.R
import com.evdaro.core.chat.usecases.ChatEngagementInteractor
import com.evdaro.psdg.apis.data.response.base.MessageAction
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), AccountView {
    /**
     * Set from the inflated menu's authentication item in onCreateOptionsMenu and null until then,
     * so the auth menu helpers do nothing before the menu exists.
     */
    protected var authMenuItem: MenuItem? = null
        private set

    /**
     * Created lazily by showProgressDialog and reused by every later call, so each screen has one
     * progress dialog at most.
     */
    protected var progressDialog: ProgressDialog? = null
    /**
     * The single slot for error and account-locked dialogs; while the dialog it holds is showing,
     * further error dialogs are dropped.
     */
    protected var alertDialog: MessageDialog? = null
    /**
     * The last menu handed to onCreateOptionsMenu or onPrepareOptionsMenu; the chat, cart and
     * extra item helpers edit it by item id and skip when it is null.
     */
    protected var optionsMenu: Menu? = null

    /**
     * Holds the bus subscriptions made in onResume. onPause and onDestroy clear it rather than
     * dispose it, so the same container can take new subscriptions on the next resume.
     */
    protected val disposables = CompositeDisposable()

    /**
     * When non-null, updateChatMenu adds this as the title of menu item 5, and tapping that item
     * runs menuAction.
     */
    protected var extraMenuTitle: String? = null
    protected var menuAction: ClickAction? = null
    lateinit var prefs: SharedPreferences

    /**
     * The property getter is renamed on the JVM so that the explicit getAnalytics below can exist
     * without a clashing signature.
     */
    @get:JvmName("getAnalyticsValue")
    lateinit var analytics: AnalyticsTracker

    fun getAnalytics(): AnalyticsTracker = analytics

    lateinit var moshi: Moshi

    lateinit var eventBus: EventBus

    lateinit var intentHelper: DeeplinkIntentBuilder

    lateinit var coreDataProvider: CoreDataProvider

    lateinit var contextManager: PlatformHelper

    lateinit var chatEngagementInteractor: ChatEngagementInteractor

    /**
     * Set when updateCartMenu runs before a menu exists, so that onCreateOptionsMenu can replay
     * the cart state once the menu is inflated.
     */
    private var cartMenuPending = false

    /**
     * True while the session expired dialog is up. Error and account-locked dialogs return early
     * while it is set, and only that dialog's buttons clear it.
     */
    var sessionExpiredShown = false
        private set

    /**
     * Sends two tracking maps for the same delivery, one with the click code and one with the open
     * code. Nothing is sent unless both message ids are present.
     */
    private fun trackPushOpened(pushNotificationMessage: PushNotificationMessage) {
        val mid = pushNotificationMessage.mId
        val dId = pushNotificationMessage.dId
        if (mid != null && dId != null) {
            MobileCore.p("tracking", mapOf("deliveryId" to dId, "broadlogId" to mid, "action" to AppConstants.TrackingEvent.CLICK.code))
            MobileCore.p("tracking", mapOf("deliveryId" to dId, "broadlogId" to mid, "action" to AppConstants.TrackingEvent.OPEN.code))
        }
    }

    /**
     * Starts an explicit activity whose class name is the action's uri inside this app's package.
     * It does nothing unless the action, its action field and its uri are all non-null.
     */
    private fun launchActionComponent(action: MessageAction?, pushNotificationMessage: PushNotificationMessage?) {
        if (action != null && action.action != null && action.uri != null) {
            val intent = Intent()
            intent.component = ComponentName(packageName, action.uri!!)
            // Read from this screen's own launching intent and passed on, so the started screen
            // sees the same notification id.
            val notificationId = getIntent().getStringExtra("com.evdaro.extra.NOTIFICATION_ID_EXTRA")

            if (pushNotificationMessage != null) {
                val extra = pushNotificationMessage.extra
                if (extra != null) {
                    // A numeric extra selects a tab: extra "2" adds tab 2 and launch type 1. A
                    // non-numeric extra throws in toInt, so neither extra is added, but the launch
                    // still goes ahead.
                    try {
                        intent.putExtra("com.evdaro.app.intent.extra.SelectedTab", extra.toInt())
                        // launch type: push
                        intent.putExtra("com.evdaro.extra.LaunchType", 1)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
            if (notificationId != null) {
                intent.putExtra("com.evdaro.extra.NOTIFICATION_ID_EXTRA", notificationId)
            }
            // Marks the started screen's intent so that handleButton1Push and handleButton2Push
            // there take their buttons from the main action's dialog instead of the top-level
            // buttons.
            if (pushNotificationMessage != null) {
                val extras = Bundle()
                extras.putBoolean("EXTRA_IS_SECONDARY_DIALOG", true)
                intent.putExtras(extras)
            }
            startActivity(intent)
        }
    }

    /**
     * Returns the number of system update alerts. It adds one and saves the new count only when
     * errorMsg matches the update error body, ignoring case; any other message returns the stored
     * count unchanged.
     */
    private fun incrementSystemUpdateAlertCount(errorMsg: String): Int {
        var ceil = prefs.getInt("countOfSystemUpdateAlerts", 0)
        if (errorMsg.equals(getString(R.string.android_6_0_error_body), ignoreCase = true)) {
            ceil++
            prefs.edit().putInt("countOfSystemUpdateAlerts", ceil).apply()
        }
        return ceil
    }

    override fun createActivityAction(activityClass: Class<*>, bundle: Bundle?): StartActivityAction {
        return StartActivityAction(this, activityClass, bundle)
    }

    override fun createActivityForResultAction(activityClass: Class<*>, bundle: Bundle?, requestCode: Int): StartActivityForResultAction {
        return StartActivityForResultAction(this, activityClass, bundle, requestCode)
    }

    override fun createIntent(activityClass: Class<*>): Intent {
        return Intent(this, activityClass)
    }

    /**
     * Open so that subclasses can keep the auth item visible in other states;
     * setAuthenticationMenuItem calls this after it sets the title.
     */
    protected open fun setAuthMenuVisible(visible: Boolean) {
        val authItem = authMenuItem
        if (authItem != null) {
            authItem.isVisible = visible
        }
    }

    override fun setSwipeEnabled(enabled: Boolean) {}

    /**
     * Request code 1 ties this launch to onActivityResult, which opens home when login returns
     * result 1.
     */
    private fun openLoginForHome() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("redirect_home", true)
        ActivityCompat.startActivityForResult(this, intent, 1, null)
    }

    private fun openSystemUpdateSettings() {
        startActivity(Intent("android.settings.SYSTEM_UPDATE_SETTINGS"))
        finish()
    }

    /**
     * Installs the layout's toolbar, if there is one with the id toolbar, as the action bar. A
     * color other than -1 or 0 also paints the bar and enables up. The up arrow is enabled at the
     * end in every case, so each screen starts with it on.
     */
    private fun setupToolbar(backgroundColor: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (backgroundColor != -1 && backgroundColor != 0) {
                actionBar.setBackgroundDrawable(ColorDrawable(backgroundColor))
                actionBar.setDisplayHomeAsUpEnabled(true)
            }
        }
        setActionBarHomeEnabled(true)
    }

    override fun hideKeyboard() {
        val imm = getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<View>(android.R.id.content)?.windowToken, 0)
    }

    override fun stopChatService() {
        GetMessageService.stopGetMessageService(this, true)
    }

    /**
     * Does nothing when no progress dialog was ever created or when it isn't showing.
     */
    override fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Most cases show one dialog; some show a toast or open a screen instead, and LOGIN_REQUIRED
     * shows nothing. The returned pair holds the message shown, empty when there is none, and
     * GlobalError.customErrorCode. The progress dialog is hidden first so the error isn't left
     * behind it.
     */
    override fun handleGlobalError(globalError: GlobalError, finishOnDismiss: Boolean): Pair<String, String> {
        hideProgressDialog()
        var errorPage = ""
        when (globalError) {
            GlobalError.LOGIN_REQUIRED -> {
                errorPage = ""
            }
            // finishOnDismiss decides whether closing the dialog also finishes this screen.
            GlobalError.NETWORK_DATA_NOT_AVAILABLE -> {
                errorPage = getString(R.string.network_not_available)
                showErrorDialogWithPage(getString(R.string.ErrorTitle), errorPage, true, finishOnDismiss, null)
            }
            GlobalError.IN_AIRPLANE_MODE -> {
                errorPage = getString(R.string.airplane_mode_description)
                showErrorDialog(getString(R.string.ErrorTitle), errorPage, null)
            }
            GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED -> {
                errorPage = getString(R.string.android_6_0_error_body)
                // The count goes up on each pass. Stored counts 0, 1 and 2 become 1, 2 and 3 and
                // show the update dialog. From the fourth time on the count is above 3, so login
                // opens directly without the dialog.
                if (incrementSystemUpdateAlertCount(errorPage) > 3) {
                    openLoginForHome()
                } else {
                    // Update opens the system update settings and finishes this screen; cancel
                    // opens login with a redirect to home.
                    showUpdateDialog(getString(R.string.android_6_0_error_title), errorPage, { openSystemUpdateSettings() }, { openLoginForHome() })
                }
            }
            GlobalError.OAUTH_ERROR -> {
                errorPage = getString(R.string.sign_in_error)
                Toast.makeText(this, errorPage, Toast.LENGTH_LONG).show()
            }
            // GlobalError.customTitle and customMessage replace the default title and account
            // error text when they are non-empty.
            GlobalError.ACCOUNT_ERROR -> {
                var title = getString(R.string.ErrorTitle)
                errorPage = getString(R.string.account_error)
                if (!TextUtils.isEmpty(GlobalError.customTitle)) {
                    title = GlobalError.customTitle
                }
                if (!TextUtils.isEmpty(GlobalError.customMessage)) {
                    errorPage = GlobalError.customMessage
                }
                showErrorDialogWithPage(title, errorPage, true, finishOnDismiss, null)
            }
            // All three errors share the account-locked dialog. Only ACCOUNT_CONVERTED also asks
            // the presenter to open streaming conversion, right after the dialog is shown.
            GlobalError.LOCKED_AT_LOGIN, GlobalError.ACCOUNT_CONVERTED, GlobalError.LOCKED_FOR_CONVERSION -> {
                val lockedTitle = getString(R.string.AccountLockedErrorTitle)
                errorPage = getString(R.string.account_error)
                val title = if (!TextUtils.isEmpty(GlobalError.customTitle)) GlobalError.customTitle else lockedTitle
                if (!TextUtils.isEmpty(GlobalError.customMessage)) {
                    errorPage = GlobalError.customMessage
                }
                showAccountLockedDialog(title, errorPage, true, finishOnDismiss, null)
                if (globalError == GlobalError.ACCOUNT_CONVERTED) {
                    presenter?.openStreamingConversion()
                }
            }
            // Always finishes the screen on dismiss, whatever finishOnDismiss says.
            GlobalError.DU_LOGIN_NOT_ALLOWED -> {
                val defaultTitle = getString(R.string.ErrorTitle)
                val defaultMessage = getString(R.string.no_permission)
                val title = if (GlobalError.customTitle.isNotEmpty()) GlobalError.customTitle else defaultTitle
                errorPage = if (GlobalError.customMessage.isNotEmpty()) GlobalError.customMessage else defaultMessage
                showErrorDialogWithPage(title, errorPage, true, true, null)
            }
            GlobalError.FILE_DOWNLOAD_ERROR -> {
                errorPage = getString(R.string.file_download_error)
                showErrorDialogWithPage(getString(R.string.ErrorTitle), errorPage, true, finishOnDismiss, null)
            }
            // Opens the maintenance screen with the custom title and message, which clears the
            // current task; the custom message becomes the returned text.
            GlobalError.SERVICE_UNAVAILABLE -> {
                openMaintenanceScreen(GlobalError.customTitle, GlobalError.customMessage)
                errorPage = GlobalError.customMessage
            }
            GlobalError.INVALID_CART -> {
                errorPage = getString(R.string.cart_invalid_message)
                showCartInvalidDialog(getString(R.string.ErrorTitle), errorPage)
            }
            // Falls back to the network error text and the default title when no custom message or
            // title is set.
            GlobalError.CUSTOM_ERROR -> {
                errorPage = GlobalError.customMessage
                if (TextUtils.isEmpty(errorPage)) {
                    errorPage = getString(R.string.network_not_available)
                }
                var title = GlobalError.customTitle
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.ErrorTitle)
                }
                showErrorDialogWithPage(title, errorPage, true, finishOnDismiss, null)
            }
            // The custom title applies, but the body is always the internal server error text and
            // never customMessage.
            GlobalError.INTERNAL_SERVER_ERROR -> {
                errorPage = getString(R.string.internal_server_error)
                var title = GlobalError.customTitle
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.ErrorTitle)
                }
                showErrorDialogWithPage(title, getString(R.string.internal_server_error), true, finishOnDismiss, null)
            }
            GlobalError.MAG_FAILED -> {
                if ("release" == "release") {
                    return Pair("", "")
                }
                errorPage = globalError.toString()
                AppLogger.logError("Error", errorPage)
            }
            else -> {
                showErrorDialogWithPage(getString(R.string.ErrorTitle), getString(R.string.internal_server_error), true, finishOnDismiss, null)
                errorPage = getString(R.string.internal_server_error)
            }
        }
        val errorCode = if ("".isEmpty()) GlobalError.customErrorCode else ""
        return Pair(errorPage, errorCode)
    }

    /**
     * Not cancelable, so OK is the only way out; it opens the account dashboard and finishes this
     * screen.
     */
    private fun showCartInvalidDialog(errorTitle: String, errorMsg: String) {
        val dialog = MessageDialog(this)
        dialog.setDialogType(ButtonDialog.DialogType.ALERT)
        dialog.setCancelable(false)
        dialog.setTitle(errorTitle)
        dialog.setMessage(errorMsg)
        val string = getString(R.string.ok)
        dialog.setPositiveButtonText(string) { openAccountDashboard() }
        dialog.show()
    }

    /**
     * The buttons depend on which actions exist. With both, button 2 is the positive and button 1
     * the negative. With only button 1, it is the positive. With only button 2, or with none,
     * there is a single OK. Every button removes the push payload from the intent, so the next
     * resume doesn't show the dialog again.
     */
    private fun showPushNotificationDialog(pushNotificationMessage: PushNotificationMessage, button1Action: MessageAction?, button2Action: MessageAction?) {
        val dialog = MessageDialog(this)
        dialog.setMessage(pushNotificationMessage.longDescription ?: "")
        dialog.setTitle(pushNotificationMessage.title)
        if (button1Action != null && button2Action != null) {
            dialog.setPositiveButtonText(button2Action.text) {
                handleDialogButton2(pushNotificationMessage)
                getIntent().removeExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
            }
            dialog.setNegativeButtonText(button1Action.text) {
                handleDialogButton1(pushNotificationMessage)
                getIntent().removeExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
            }
        } else if (button1Action != null && button2Action == null) {
            dialog.setPositiveButtonText(button1Action.text) {
                handleDialogButton1(pushNotificationMessage)
                getIntent().removeExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
            }
        } else {
            dialog.setPositiveButtonText(getString(R.string.ok)) {
                getIntent().removeExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
            }
        }
        dialog.show()
    }

    /**
     * Not cancelable, so the user has to choose update or cancel.
     */
    private fun showUpdateDialog(errorTitle: String, errorMsg: String, positiveListener: (View) -> Unit, negativeListener: (View) -> Unit) {
        val dialog = MessageDialog(this)
        dialog.setTitle(errorTitle)
        dialog.setMessage(errorMsg)
        dialog.setPositiveButton(R.string.update, positiveListener)
        dialog.setNegativeButton(R.string.cancel, negativeListener)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The new-message icon (id 2) replaces the active chat icon (id 1). An existing id 2 is left
     * alone, so the icon is added only once.
     */
    fun addNotificationMenuItem(menu: Menu?) {
        if (menu != null && menu.findItem(1) != null) {
            menu.removeItem(1)
        }
        if (menu != null && menu.findItem(2) == null) {
            menu.add(0, 2, 0, R.string.chat_icon_notification)
                .setIcon(R.drawable.active_chat_notification).setShowAsAction(2)
        }
    }

    /**
     * Replaces the inactive chat icon (id 3) with the active one (id 1). It adds nothing while the
     * new-message icon (id 2) is present, so the new-message state keeps priority.
     */
    fun addActiveChatMenuItem(menu: Menu?) {
        if (menu != null && menu.findItem(3) != null) {
            menu.removeItem(3)
        }
        if (menu != null && menu.findItem(1) == null) {
            if (menu.findItem(2) != null) {
                return
            }
            menu.add(0, 1, 0, R.string.chat_icon_active).setIcon(R.drawable.active_chat)
                .setShowAsAction(2)
        }
    }

    override fun removeCartMenuItem() {
        val menu = optionsMenu
        if (menu != null && menu.findItem(4) != null) {
            menu.removeItem(4)
        }
    }

    /**
     * Asks the presenter to decide on a chat icon only when the menu holds no chat icon of any
     * kind.
     */
    fun notifyChatMenuMissing() {
        if (optionsMenu?.findItem(3) == null && optionsMenu?.findItem(1) == null && optionsMenu?.findItem(2) == null) {
            presenter?.showChatIfEligible()
        }
    }

    /**
     * Runs on every resume. It parses the JSON push payload left on the launching intent and sends
     * it by type to the main handler or a button handler. An unknown type does nothing, and any
     * failure, bad JSON included, is logged and swallowed. The payload stays on the intent until a
     * handler or a dialog button removes it.
     */
    fun handlePendingPush() {
        try {
            val extra = getIntent().getStringExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
            if (extra == null || extra.length <= 0) return
            val adapter = moshi.adapter(PushNotificationMessage::class.java)
            val pushMessage = adapter.fromJson(extra)
            if (pushMessage == null) return
            val type = pushMessage.type
            val value = CareNotificationManager.NOTIFICATION_ACTION.ACTION_MAIN.value
            if (type == value) {
                handleMainPush(pushMessage)
            } else {
                val button1 = CareNotificationManager.NOTIFICATION_ACTION.ACTION_BUTTON_1.value
                if (type == button1) {
                    handleButton1Push(pushMessage)
                } else {
                    val button2 = CareNotificationManager.NOTIFICATION_ACTION.ACTION_BUTTON_2.value
                    if (type == button2) {
                        handleButton2Push(pushMessage)
                    }
                }
            }
        } catch (t: Throwable) {
            AppLogger.logError("BaseActivity", "parse push messages exception=" + t.message)
        }
    }

    /**
     * Starts from the top-level button actions and lets each button of the main action's dialog
     * replace its counterpart on its own. For example, a dialog with only button 2 keeps the
     * top-level button 1.
     */
    fun handleMainPush(pushNotificationMessage: PushNotificationMessage) {
        var btn1 = if (pushNotificationMessage.actions != null) pushNotificationMessage.actions!!.actionButton1Decoded else null
        var btn2 = if (pushNotificationMessage.actions != null) pushNotificationMessage.actions!!.actionButton2Decoded else null
        val main = if (pushNotificationMessage.actions != null) pushNotificationMessage.actions!!.actionMainDecoded else null
        if (main != null) {
            val dlg = main.dialog
            if (dlg != null) {
                if (dlg.dialogButton1Decoded != null) {
                    btn1 = dlg.dialogButton1Decoded
                }
                if (dlg.dialogButton2Decoded != null) {
                    btn2 = dlg.dialogButton2Decoded
                }
            }
        }
        showPushNotificationDialog(pushNotificationMessage, btn1, btn2)
    }

    /**
     * Takes button 1 from the main action's dialog when the intent carries
     * EXTRA_IS_SECONDARY_DIALOG, otherwise the top-level button 1. The finally block tracks the
     * open and drops the payload even when the action throws, so a failed action isn't retried on
     * the next resume.
     */
    fun handleButton1Push(pushNotificationMessage: PushNotificationMessage) {
        AppLogger.logDebug("amk", "process notification BUTTON 1")
        try {
            val extras = getIntent().getExtras()
            val message = if (extras != null && extras.getBoolean("EXTRA_IS_SECONDARY_DIALOG")) {
                pushNotificationMessage.actions?.actionMainDecoded?.dialog?.dialogButton1Decoded
            } else {
                pushNotificationMessage.actions?.actionButton1Decoded
            }
            handleMessageAction(message)
        } catch (t: Exception) {
            AppLogger.logError("BaseActivity", "Catch Exception=" + t.message)
        } finally {
            trackPushOpened(pushNotificationMessage)
            getIntent().removeExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
        }
    }

    /**
     * Works like handleButton1Push but for button 2, with the same secondary-dialog choice and the
     * same tracking and cleanup in finally.
     */
    fun handleButton2Push(pushNotificationMessage: PushNotificationMessage) {
        AppLogger.logDebug("amk", "process notification BUTTON 2")
        try {
            val extras = getIntent().getExtras()
            val message = if (extras != null && extras.getBoolean("EXTRA_IS_SECONDARY_DIALOG")) {
                pushNotificationMessage.actions?.actionMainDecoded?.dialog?.dialogButton2Decoded
            } else {
                pushNotificationMessage.actions?.actionButton2Decoded
            }
            handleMessageAction(message)
        } catch (t: Exception) {
            AppLogger.logError("BaseActivity", "Catch Exception=" + t.message)
        } finally {
            trackPushOpened(pushNotificationMessage)
            getIntent().removeExtra("com.evdaro.extra.NOTIFICATION_DATA_PARCEL")
        }
    }

    /**
     * Runs when the dialog's button 1 is pressed, and does nothing when the message has no main
     * action. If the dialog has a button 1, its component is launched only when its action text is
     * non-empty, and the open is tracked. Without one, handling falls back to handleButton1Push,
     * which does its own tracking.
     */
    fun handleDialogButton1(notificationMessage: PushNotificationMessage) {
        val main = if (notificationMessage.actions != null) notificationMessage.actions!!.actionMainDecoded else null
        var messageAction: MessageAction? = null
        if (main != null) {
            val dialog = main.dialog
            if (dialog != null) {
                val button = dialog.dialogButton1Decoded
                messageAction = button
                if (button != null && button.action != null && button.action!!.length > 0) {
                    launchActionComponent(button, notificationMessage)
                }
            }
            if (messageAction == null) {
                handleButton1Push(notificationMessage)
            } else {
                trackPushOpened(notificationMessage)
            }
        }
    }

    /**
     * Follows the same flow for button 2, except that any non-null dialog button 2 goes to
     * launchActionComponent, which itself requires a non-null action and uri.
     */
    fun handleDialogButton2(notificationMessage: PushNotificationMessage) {
        val main = if (notificationMessage.actions != null) notificationMessage.actions!!.actionMainDecoded else null
        var messageAction: MessageAction? = null
        if (main != null) {
            val dialog = main.dialog
            getIntent().getStringExtra("com.evdaro.extra.NOTIFICATION_ID_EXTRA")
            if (dialog != null) {
                val button = dialog.dialogButton2Decoded
                messageAction = button
                if (button != null) {
                    launchActionComponent(button, notificationMessage)
                }
            }
            if (messageAction == null) {
                handleButton2Push(notificationMessage)
            } else {
                trackPushOpened(notificationMessage)
            }
        }
    }

    /**
     * At the task root, finishing would leave the app. A deep-linked screen with a declared parent
     * rebuilds the parent stack instead, and any other root screen moves the whole task to the
     * background without finishing. Screens above the root simply finish.
     */
    override fun navigateBack() {
        if (isTaskRoot) {
            val fromDeeplink = getIntent().getBooleanExtra("from.deeplink", false)
            val parent = NavUtils.getParentActivityIntent(this)
            if (fromDeeplink && parent != null) {
                val task = TaskStackBuilder.create(this)
                task.addNextIntentWithParentStack(parent)
                task.startActivities()
            } else {
                moveTaskToBack(false)
            }
            return
        }
        finish()
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    /**
     * Besides what the name says, this also turns on the up arrow. setActionBarIcon then uses the
     * resource type to decide whether res is a title or an up indicator.
     */
    fun setActionBarTitleRes(res: Int) {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            setActionBarIcon(res)
        }
    }

    override fun showUnlockDialog(clickAction: ClickAction?, contentUnlockManager: ContentUnlockManager) {
        val dialog = UnlockDialog(this, contentUnlockManager, analytics)
        dialog.attachView(this)
        dialog.setPendingAction(clickAction)
        dialog.setTitle(R.string.unlock_title)
        dialog.setNegativeButton(R.string.cancel_button, null)
        dialog.show()
    }

    /**
     * Not cancelable. Update opens the store and finishes; cancel closes the screen, so either
     * choice leaves this screen.
     */
    override fun showFeatureUpdateDialog() {
        val dialog = MessageDialog(this)
        dialog.setTitle(getString(R.string.feature_update_title))
        dialog.setMessage(getString(R.string.feature_update_message))
        dialog.setPositiveButtonText(getString(R.string.feature_update_button)) { openPlayStore() }
        dialog.setNegativeButtonText(getString(R.string.cancel)) {
            dialog.dismiss()
            closeView()
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shows one error dialog at a time. It returns early while the alertDialog slot is showing or
     * the session expired dialog is up, so later errors are dropped rather than queued. An empty
     * title becomes the default error title.
     */
    fun showErrorDialogWithPage(errorTitle: String, errorMsg: String, cancelable: Boolean, finish: Boolean, listener: View.OnClickListener?) {
        if (alertDialog != null && alertDialog!!.isShowing) return
        if (sessionExpiredShown) return
        alertDialog = MessageDialog(this)
        var title = errorTitle
        if (errorTitle.length == 0) {
            title = getResources().getString(R.string.ErrorTitle)
        }
        // With finish set, closing the dialog in any way, by button or by back, ends this screen.
        if (finish) {
            alertDialog!!.setOnDismissListener { finish() }
        }
        alertDialog!!.setTitle(title)
        alertDialog!!.setDialogType(ButtonDialog.DialogType.ALERT)
        alertDialog!!.setMessage(errorMsg)
        alertDialog!!.setCancelable(cancelable)
        alertDialog!!.setPositiveButton(R.string.ok, null)
        alertDialog!!.setPositiveClickListener(listener)
        alertDialog!!.show()
        // An appErrorPage extra on the intent is tracked once with this message and then removed,
        // so later dialogs on the same intent don't track it again.
        val errorPage = getIntent().getStringExtra("appErrorPage")
        if (errorPage != null) {
            trackError(errorPage, errorMsg)
            getIntent().removeExtra("appErrorPage")
        }
    }

    /**
     * Follows the same rules as showErrorDialogWithPage, with the account-locked dialog type and
     * its own default title.
     */
    private fun showAccountLockedDialog(title: String, errorMsg: String, cancelable: Boolean, finish: Boolean, listener: View.OnClickListener?) {
        if (alertDialog != null && alertDialog!!.isShowing) {
            return
        }
        if (sessionExpiredShown) return
        alertDialog = MessageDialog(this)
        var finalTitle = title
        if (title.length == 0) {
            finalTitle = getResources().getString(R.string.AccountLockedErrorTitle)
        }
        if (finish) {
            alertDialog!!.setOnDismissListener { finish() }
        }
        alertDialog!!.setTitle(finalTitle)
        alertDialog!!.setDialogType(ButtonDialog.DialogType.ACCOUNTLOCKED)
        alertDialog!!.setMessage(errorMsg)
        alertDialog!!.setCancelable(cancelable)
        alertDialog!!.setPositiveButton(R.string.ok, null)
        alertDialog!!.setPositiveClickListener(listener)
        alertDialog!!.show()
        val errorPage = getIntent().getStringExtra("appErrorPage")
        if (errorPage != null) {
            trackError(errorPage, errorMsg)
            getIntent().removeExtra("appErrorPage")
        }
    }

    override fun openActivity(activityClass: Class<*>, bundle: Bundle?) {
        StartActivityAction(this, activityClass, bundle).execute()
    }

    /**
     * The flags clear the current task, so the maintenance screen starts in a fresh task and the
     * previous screens are gone.
     */
    private fun openMaintenanceScreen(title: String, details: String) {
        val intent = Intent(this, MaintenanceActivity::class.java)
        intent.putExtra("MAINTENANCE_TITLE", title)
        intent.putExtra("MAINTENANCE_DETAIL", details)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Opens the web chat page. The chat menu items use it when in-app chat is not available to
     * this user.
     */
    private fun openChatWeb() {
        startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.carrier.example/en/landings/chat/chat4help.html?ECID=CH:WB:210827:APPtoWBCHAT")))
    }

    /**
     * Returns true only when the call permission is already granted. Otherwise it starts the
     * request with code 1111 and returns false, so the caller learns the outcome only from the
     * permission result callback.
     */
    fun checkCallPermission(): Boolean {
        val havePermission: Boolean
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != 0) {
            havePermission = false
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.CALL_PHONE"), 1111)
        } else {
            havePermission = true
        }
        return havePermission
    }

    override fun requestAppPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun getPermissionStatus(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }

    override fun createViewPendingIntent(requestCode: Int, uri: Uri, flags: Int): PendingIntent {
        return PendingIntent.getActivity(this, requestCode, Intent("android.intent.action.VIEW", uri), flags)
    }

    override fun showErrorDialog(errorTitle: String, errorMsg: String, listener: View.OnClickListener?) {
        showErrorDialog(errorTitle, errorMsg, true, listener)
    }

    /**
     * Never finishes the screen on dismiss. Cancelable comes from the caller, and the
     * three-argument overload above passes true.
     */
    fun showErrorDialog(errorTitle: String, errorMsg: String, cancelable: Boolean, listener: View.OnClickListener?) {
        showErrorDialogWithPage(errorTitle, errorMsg, cancelable, false, listener)
    }

    override fun showToast(messageRes: Int) {
        Toast.makeText(this, getString(messageRes), Toast.LENGTH_SHORT).show()
    }

    /**
     * The title follows the sign-in state. The item is then visible only while authenticated,
     * unless a subclass overrides setAuthMenuVisible.
     */
    override fun setAuthenticationMenuItem(authenticated: Boolean) {
        val authItem = authMenuItem
        if (authItem != null) {
            authItem.title = getString(if (authenticated) R.string.signout else R.string.signin)
            setAuthMenuVisible(authenticated)
        }
    }

    /**
     * Uses the same request code 1 as openLoginForHome, so onActivityResult treats both launches
     * alike.
     */
    override fun navigateToLogin(redirect: Boolean) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("redirect_home", redirect)
        ActivityCompat.startActivityForResult(this, intent, 1, null)
    }

    /**
     * Reuses the one progress dialog, updates its message on each call and shows it only when
     * hidden, so repeated calls don't stack dialogs. It can't be cancelled; hideProgressDialog or
     * setLoading(false) ends it.
     */
    override fun showProgressDialog(message: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
        }
        progressDialog?.setMessage(message)
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * Adds the inactive chat icon (id 3) only when the menu holds no chat icon, so it never
     * displaces the active or new-message icon.
     */
    override fun showInactiveChatIcon() {
        if (optionsMenu?.findItem(1) == null && optionsMenu?.findItem(2) == null && optionsMenu?.findItem(3) == null) {
            val menu = optionsMenu
            if (menu != null) {
                menu.add(0, 3, 0, R.string.chat_icon_inactive)
                    .setIcon(R.drawable.chat_icon_inactive).setShowAsAction(2)
            }
        }
    }

    /**
     * Without a live engagement id, all three are needed: a non-empty async engagement id, the
     * active conversation flag and includeAsyncChat. For example, an async chat with
     * includeAsyncChat false returns here. With an engagement id the method goes straight on.
     * Nothing is posted while the app is in the foreground.
     */
    override fun showChatInProgressNotification(includeAsyncChat: Boolean) {
        if (prefs.getString("engagementID", "") == "") {
            if (chatEngagementInteractor.getAsyncEngagementId().isNullOrEmpty()) {
                return
            }
            if (!prefs.getBoolean("hasActiveConversation", false) || !includeAsyncChat) {
                return
            }
        }
        if (!AppState.isInForeground()) {
            val bitmap = ImageUtils.getBitmapFromDrawable(this, R.drawable.ic_sprint_logo)
            val manager = getSystemService("notification") as NotificationManager
            val builder = NotificationCompat.Builder(this)
            builder.setContentTitle(resources.getString(R.string.chat_in_progress))
            builder.setContentText(resources.getString(R.string.tap_to_continue))
            builder.setLargeIcon(bitmap)
            builder.setColor(resources.getColor(com.qualtrics.R.color.colorPrimaryDark))
            builder.setAutoCancel(true)
            builder.setSmallIcon(R.drawable.active_chat)
            // Channels exist only from Android O on. Creating the same channel id on every call
            // does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel("careChannel", "ExampleCarrierChannel", NotificationManager.IMPORTANCE_DEFAULT))
                builder.setChannelId("careChannel")
            }
            val chatIntent = Intent(this, ChatActivity::class.java)
            chatIntent.putExtra("notification", true)
            chatIntent.putExtra("chatOriginSubsection", getAnalyticsSiteSubsection())
            builder.setContentIntent(PendingIntent.getActivity(this, 0, chatIntent, PendingIntent.FLAG_IMMUTABLE))
            // Posted under id 555, which onResume cancels when any screen comes back.
            manager.notify(555, builder.build())
            // stop the chat service if the user does not come back within five minutes
            val stopIntent = Intent(applicationContext, ScheduleReceiver::class.java)
            stopIntent.putExtra("extraScheduleType", "extraValueStopChatService")
            // onResume cancels this alarm with a PendingIntent for the same receiver class and
            // request code. Extras don't count when PendingIntents are matched, so the stop
            // request is dropped if the user returns in time.
            val broadcast = PendingIntent.getBroadcast(applicationContext, ScheduleReceiver.REQUEST_CODE, stopIntent, 335544320)
            val alarmManager = getSystemService("alarm") as AlarmManager
            alarmManager.setExact(0, System.currentTimeMillis() + 300000, broadcast)
        }
    }

    fun setActionBarHomeEnabled(makeVisible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(makeVisible)
    }

    fun enableBackButton(enabled: Boolean) = setActionBarHomeEnabled(enabled)

    /** The toolbar's content keeps the 16dp keyline from both edges, or none when off. */
    fun setHorizontalInset(enabled: Boolean) {
        // With density 2.0 this gives 16 × 2.0 = 32 px on each side. The toolbar is looked up by
        // id, so nothing changes when the layout has none.
        val inset = if (enabled) (16 * resources.displayMetrics.density).toInt() else 0
        findViewById<Toolbar>(R.id.toolbar)?.setContentInsetsRelative(inset, inset)
    }

    /**
     * Hides the up arrow, the title and the home icon together; setActionBarHomeEnabled(true)
     * brings back only the arrow.
     */
    fun hideActionBarControls() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * getResourceTypeName throws for an id that isn't a resource, so callers must pass a real
     * string or drawable id.
     */
    fun setActionBarIcon(resId: Int) {
        if (supportActionBar != null) {
            // Screens pass either their title (a string) or the up indicator (a drawable).
            if (resources.getResourceTypeName(resId) == "string") supportActionBar!!.setTitle(resId)
            else supportActionBar!!.setHomeAsUpIndicator(resId)
        }
    }

    /**
     * Tracks an Error page with the sub-error, the message shown and this screen's class name as
     * the page URL.
     */
    fun trackError(subError: String, errorMsg: String) {
        val params = AnalyticsTracker.AnalyticsParams()
        params.add("app.siteSubSection", subError)
        params.add("app.message", errorMsg)
        params.add("app.pageURL", javaClass.name)
        analytics.trackPage("Error", params.build())
    }

    /**
     * Builds a new component from the application's app component on every call. Each accessor
     * below calls it again, so two reads give two separate components that don't share
     * component-scoped objects.
     */
    protected fun buildUiComponent(): UiComponent {
        return DaggerUiComponent.builder().appComponent(App.from(this).appComponent()).build()
    }

    // The names screens use for the component buildUiComponent builds.

    @get:JvmName("activityComponentValue")
    protected val activityComponent: UiComponent
        get() = buildUiComponent()

    protected fun activityComponent(): UiComponent = buildUiComponent()

    /**
     * The property getter above is renamed on the JVM so that this explicit getter doesn't clash
     * with it.
     */
    protected fun getActivityComponent(): UiComponent = buildUiComponent()

    protected val uiComponent: UiComponent
        get() = buildUiComponent()

    protected val injector: UiComponent
        get() = buildUiComponent()

    protected val component: UiComponent
        get() = buildUiComponent()

    protected val appDepency: UiComponent
        get() = buildUiComponent()

    protected val myComponent: UiComponent
        get() = buildUiComponent()

    // AccountView's operations, under the names presenters call them by, handed to the ones above.

    override fun executeActivityAction(klass: Class<*>, extras: Bundle?) = openActivity(klass, extras)

    override fun makeActivityAction(klass: Class<*>, extras: Bundle?): StartActivityAction = createActivityAction(klass, extras)

    override fun makeActivityForResultAction(klass: Class<*>, extras: Bundle?, requestCode: Int): StartActivityForResultAction =
        createActivityForResultAction(klass, extras, requestCode)

    override fun createPendingIntent(requestCode: Int, uri: Uri, flags: Int): PendingIntent =
        createViewPendingIntent(requestCode, uri, flags)

    override fun buildAnalyticsPair(error: GlobalError, isServicesRequest: Boolean): Pair<String, String> =
        handleGlobalError(error, isServicesRequest)

    override fun getAnalyticsPair(event: GlobalError): Pair<String, String> = handleGlobalError(event)

    override fun showError(title: String, body: String, listener: View.OnClickListener?) = showErrorDialog(title, body, listener)

    override fun setTitleResource(titleResource: Int) = showToast(titleResource)

    override fun findColorResource(colorName: String): Int = getPermissionStatus(colorName)

    override fun addListAction(hover: ClickAction?, callbacks: ContentUnlockManager) = showUnlockDialog(hover, callbacks)

    override fun dismissProgressDialog() = showInactiveChatIcon()

    override fun setRefreshing(refreshing: Boolean) = showChatInProgressNotification(refreshing)

    override fun setButtonsEnabled(topEnabled: Boolean, bottomEnabled: Boolean) = updateChatMenu(topEnabled, bottomEnabled)

    override fun showEmptyState() = stopChatService()

    override fun finishView() = closeView()

    override fun clearBackStack() = navigateBack()

    override fun navigateToHome() = removeCartMenuItem()

    override fun hideLoading() = refreshContent()

    override fun putAnalyticsParam(name: String, value: Any) = putPreference(name, value)

    override fun getAnalyticsValue(name: String, defaultValue: Any): Any? = getPreference(name, defaultValue)

    override fun showMessage(message: String) = removePreference(message)

    /** Presenters call this once the work behind showProgressDialog is done: the progress goes. */
    override fun refreshContent() = hideProgressDialog()

    /** Puts the keyboard away after the page's action. */
    override fun refreshPage() = hideKeyboard()

    /**
     * True shows the progress dialog with the default progress message; false hides it.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) showProgressDialog(getString(R.string.progress_message)) else hideProgressDialog()
    }

    override fun getAnalyticsOriginSiteSubsection(): String = AccountView.ViewDefaults.getAnalyticsOriginSiteSubsection(this)

    override fun getAnalyticsPageName(): String = AccountView.ViewDefaults.getAnalyticsPageName(this)

    override fun getAnalyticsSiteSubsection(): String = AccountView.ViewDefaults.getAnalyticsSiteSubsection(this)

    /**
     * There is no presenter at this level, so every presenter?. call in this class does nothing
     * unless a subclass overrides getPresenter.
     */
    override fun getPresenter(): BasePresenter<*>? = null

    /**
     * color is a color resource id, resolved here through ContextCompat.getColor, not a color
     * value. The text alignment changes only if the snackbar's text view is found.
     */
    fun showSnackbar(container: View, content: String, color: Int, length: Int) {
        val snackbar = Snackbar.make(container, content, length)
        val view = snackbar.view
        val snackText = view.findViewById<TextView>(R.id.snackbar_text)
        snackText?.textAlignment = 4
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, color))
        snackbar.show()
    }

    override fun closeView() {
        finish()
    }

    fun trackChatReturnImpression() {
        val params = AnalyticsTracker.AnalyticsParams()
        params.add("app.siteSection", "ExampleCarrierApp")
        params.add("app.siteSubSection", getAnalyticsSiteSubsection())
        params.add("app.nonofferimpression", "Chat : Return To Chat - Icon")
        analytics.trackAction("Chat : Return To Chat - Icon", "Chat", params.build())
    }

    /**
     * Only String and Boolean values are written. Any other type is logged and nothing is stored;
     * a successful write is applied asynchronously.
     */
    override fun putPreference(key: String, value: Any) {
        val editor = prefs.edit()
        if (value is String) {
            editor.putString(key, value)
        } else if (value is Boolean) {
            editor.putBoolean(key, value)
        } else {
            AppLogger.logError("care", "putPrefs - type not found")
            return
        }
        editor.apply()
    }

    /**
     * The default's type picks the getter, and any other type logs and returns the default without
     * reading. If the key holds a value of another type, the typed getter throws
     * ClassCastException, which is not caught here.
     */
    override fun getPreference(key: String, defaultValue: Any): Any? {
        if (defaultValue is String) {
            return prefs.getString(key, defaultValue)
        } else if (defaultValue is Boolean) {
            return prefs.getBoolean(key, defaultValue)
        } else {
            AppLogger.logError("care", "getPrefs - type not found")
            return defaultValue
        }
    }

    override fun handleGlobalError(globalError: GlobalError): Pair<String, String> {
        return handleGlobalError(globalError, false)
    }

    protected fun trackAction(actionTag: String, pageName: String, actionData: Map<String, String>) {
        analytics.trackAction(actionTag, pageName, actionData)
    }

    protected fun trackEvent(actionTag: String, pageName: String, actionData: Map<String, String>) =
        trackAction(actionTag, pageName, actionData)

    /**
     * Adds the class name into the caller's own map before tracking, so the caller sees the
     * app.pageURL entry afterwards.
     */
    protected fun trackPage(pageTag: String, pageData: MutableMap<String, String>) {
        val name = javaClass.name
        pageData.put("app.pageURL", name)
        analytics.trackPage(pageTag, pageData)
    }

    /**
     * Removes the key only when it holds a non-empty string; an empty or missing value leaves the
     * preferences untouched.
     */
    override fun removePreference(key: String) {
        val message = prefs.getString(key, "")
        if (message != null && message.length != 0) {
            prefs.edit().remove(key).apply()
        }
    }

    /**
     * Stops the chat message service and removes every chat state key in one edit, so the keys are
     * dropped together.
     */
    private fun clearChatPrefs() {
        stopChatService()
        prefs.edit().remove("message").remove("chatEndNotification").remove("syncChat")
            .remove("endChatClickedSync").remove("CHATTRANSFER").remove("automatonID")
            .remove("messageID").remove("engagementID").remove("hasActiveConversation")
            .remove("asyncChat").remove("transcriptInsertedToDB").apply()
    }

    /**
     * Runs only when chat is enabled, and a pending new message wins over everything else. When
     * authenticated, an active conversation or a sync chat shows the active icon; when not, a sync
     * chat or an ended async chat does. Otherwise any async chat state is cleared and the
     * presenter decides on an icon. Last, item 5 is added once if extraMenuTitle is set.
     */
    override fun updateChatMenu(isAuthenticated: Boolean, isChatEnabled: Boolean) {
        if (isChatEnabled) {
            if (prefs.getBoolean("chatNewMessage", false)) {
                addNotificationMenuItem(optionsMenu)
            } else if (isAuthenticated) {
                if (prefs.getBoolean("hasActiveConversation", false)) {
                    addActiveChatMenuItem(optionsMenu)
                } else if (prefs.getBoolean("syncChat", false)) {
                    addActiveChatMenuItem(optionsMenu)
                } else if (prefs.getBoolean("hasActiveConversation", false) && prefs.getBoolean("asyncChat", false)) {
                    addActiveChatMenuItem(optionsMenu)
                } else {
                    if (prefs.getBoolean("asyncChat", false)) {
                        clearChatPrefs()
                    }
                    notifyChatMenuMissing()
                }
            } else {
                if (prefs.getBoolean("syncChat", false)) {
                    addActiveChatMenuItem(optionsMenu)
                } else if (prefs.getBoolean("asyncChat", false) && prefs.getBoolean("chatEnd", false)) {
                    addActiveChatMenuItem(optionsMenu)
                } else {
                    if (prefs.getBoolean("asyncChat", false)) {
                        clearChatPrefs()
                    }
                    notifyChatMenuMissing()
                }
            }
            if (optionsMenu?.findItem(5) == null) {
                val title = extraMenuTitle
                if (title != null) {
                    optionsMenu?.add(0, 5, 0, title)?.setShowAsAction(0)
                }
            }
        }
    }

    /** The analytics visitor id, as the web screens read it. */
    val coreDataKey: String
        /**
         * Named for the JVM so the property getter doesn't clash with getCoreDataKey below.
         */
        @JvmName("coreDataKeyValue") get() = getCoreDataKey()

    fun getCoreDataKey(): String {
        return coreDataProvider.getKey()
    }

    /**
     * Calls super.startActivity so that a missing store app throws ActivityNotFoundException into
     * the catch. This class's own startActivity would swallow the error, and the web fallback
     * would never run. The screen finishes either way.
     */
    fun openPlayStore() {
        try {
            val marketIntent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.care"))
            marketIntent.setFlags(874512384)
            super.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            val webIntent = Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.care"))
            webIntent.setFlags(874512384)
            startActivity(webIntent)
        }
        finish()
    }

    /**
     * Any failure to start, such as no activity for the intent, is logged instead of crashing, and
     * the caller gets no sign that the launch failed.
     */
    override fun startActivity(intent: Intent) {
        try {
            super.startActivity(intent)
        } catch (t: Throwable) {
            AppLogger.logError("BaseActivity", "Throwable thrown when calling startActivity. Intent=" + intent + " Throwable=" + t)
        }
    }

    /**
     * Builds the intent through the deep-link intent helper rather than a plain Intent, then
     * finishes this screen.
     */
    private fun openAccountDashboard() {
        startActivity(intentHelper.createIntent(this, AccountDashboardActivity::class.java))
        finish()
    }

    /**
     * Shows one copy at a time. The flag is set before showing, and it blocks both a second copy
     * and any error dialog. Both buttons clear it before asking the presenter to log out, and back
     * can't close the dialog.
     */
    private fun showSessionExpiredDialog() {
        if (sessionExpiredShown) return
        sessionExpiredShown = true
        val dialog = MessageDialog(this)
        dialog.setDialogType(ButtonDialog.DialogType.ALERT)
        dialog.setTitle(R.string.your_session_has_expired)
        dialog.setMessageResId(R.string.please_sign_in_again_to_continue)
        dialog.setPositiveLabel(R.string.signin)
        dialog.setPositiveAction { sessionExpiredShown = false; presenter?.logOutAndSignIn() }
        dialog.setNegativeButton(R.string.cancel) { sessionExpiredShown = false; presenter?.logOutAndGoHome() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Not cancelable. Sign out hands over to the presenter; cancel just closes the dialog.
     */
    override fun showSignOutDialog() {
        val dialog = MessageDialog(this)
        dialog.setDialogType(ButtonDialog.DialogType.ALERT)
        dialog.setTitle(R.string.signout)
        dialog.setMessageResId(R.string.signout_dialog_text)
        dialog.setPositiveButton(R.string.signout) { presenter?.logOutAndGoHome() }
        dialog.setNegativeButton(R.string.cancel_button) { dialog.cancel() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Request code 1 is the login launch from openLoginForHome and navigateToLogin. A result code
     * of 1 from it opens home, flagged as redirected from login or logout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 1) {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("redirected.from.login.logout", true)
            startActivity(intent)
        }
    }

    /**
     * Back goes through navigateBack, so a task-root screen is moved to the background or given
     * its parent stack instead of being finished.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    /**
     * Captures the menu and its auth item before the presenter refreshes the auth item. It then
     * replays any cart state that arrived before the menu existed.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.activity_main_menu, menu)
        optionsMenu = menu
        authMenuItem = menu?.findItem(R.id.authentication_menu_item)
        presenter?.refreshAuthenticationMenu()
        if (cartMenuPending) {
            updateCartMenu(cartEmpty)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    // menu item ids: 1 active chat, 2 chat with new message, 3 inactive chat, 4 cart, 5 extra action
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            // For the active and new-message chat icons, when isChatAvailable and isMagLoggedIn()
            // are both true, the tap is tracked and the chat screen opens. Otherwise the web chat
            // opens and the method falls through to super.
            1, 2 -> {
                run {
                    if (presenter?.isChatAvailable == true && presenter?.isMagLoggedIn() == true) {
                        trackChatReturnImpression()
                        val activeChatIntent = Intent(this, ChatActivity::class.java)
                        activeChatIntent.putExtra("chatOriginSubsection", getAnalyticsSiteSubsection())
                        startActivity(activeChatIntent)
                        return true
                    }
                    openChatWeb()
                }
            }
            // The inactive chat icon follows the same rule, but the in-app path starts at the
            // pre-chat screen.
            3 -> {
                if (presenter?.isChatAvailable == true && presenter?.isMagLoggedIn() == true) {
                    val preChatIntent = Intent(this, PreChatActivity::class.java)
                    preChatIntent.putExtra("chatOriginSubsection", getAnalyticsSiteSubsection())
                    startActivity(preChatIntent)
                    return true
                }
                openChatWeb()
            }
            // The cart icon runs the presenter's pending action.
            4 -> {
                presenter?.runPendingAction()
                return true
            }
            // The extra item runs menuAction when it is set; with no action, the tap falls through
            // to super.
            5 -> {
                val action = menuAction
                if (action != null) {
                    action.execute()
                    return true
                }
            }
            // Up rebuilds the parent's back stack when the task has to be recreated or the screen
            // came from a deep link. Otherwise it returns to the existing parent with CLEAR_TOP.
            // With no parent declared nothing happens, but the tap still counts as handled.
            android.R.id.home -> {
                val parentIntent = NavUtils.getParentActivityIntent(this)
                if (parentIntent != null) {
                    val fromDeeplink = getIntent().getBooleanExtra("from.deeplink", false)
                    if (NavUtils.shouldUpRecreateTask(this, parentIntent) || fromDeeplink) {
                        val task = TaskStackBuilder.create(this)
                        task.addNextIntentWithParentStack(parentIntent)
                        task.startActivities()
                    } else {
                        parentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        NavUtils.navigateUpTo(this, parentIntent)
                    }
                }
                return true
            }
            R.id.authentication_menu_item -> {
                presenter?.onAuthenticationMenuClicked()
                return true
            }
            R.id.settings_menu_item -> {
                ContextCompat.startActivity(this, Intent(this, SettingsActivity::class.java), null)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The subscriptions made in onResume end here, so bus events are handled only while the screen
     * is in front.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
        coreDataProvider.pause()
    }

    /**
     * Runs after the subclass's onCreate has set its layout, so the toolbar can be found; -1 skips
     * the background color.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupToolbar(-1)
        presenter?.loadAccountTabActions()
    }

    /**
     * Captures the menu again each time it is prepared, so the chat icon update works on the
     * current menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        optionsMenu = menu
        presenter?.updateChatIcon()
        return true
    }

    /**
     * On each resume, analytics resume, any pending push is handled, and the stop-chat alarm set
     * when the chat notification was posted is cancelled. Chat bus events are subscribed only when
     * the presenter says chat is enabled. invalidateOptionsMenu leads to onPrepareOptionsMenu and
     * a chat icon refresh, and the chat notification (id 555) is removed.
     */
    override fun onResume() {
        super.onResume()
        coreDataProvider.resume(this)
        handlePendingPush()
        val intent = Intent(applicationContext, ScheduleReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, ScheduleReceiver.REQUEST_CODE, intent, 335544320)
        val alarmManager = getSystemService("alarm") as AlarmManager
        alarmManager.cancel(pendingIntent)
        disposables.add(eventBus.subscribe(EventBus.BusEvent.SESSION_EXPIRED) { showSessionExpiredDialog() })
        presenter?.runIfChatEnabled {
            disposables.add(eventBus.subscribe(EventBus.BusEvent.CHAT_ACTIVE) { addActiveChatMenuItem(optionsMenu) })
            disposables.add(eventBus.subscribe(EventBus.BusEvent.CHAT_ACTIVE_MESSAGE) { addNotificationMenuItem(optionsMenu) })
            disposables.add(eventBus.subscribe(EventBus.BusEvent.CHAT_DEFAULT) { notifyChatMenuMissing() })
        }
        invalidateOptionsMenu()
        (getSystemService("notification") as NotificationManager).cancel(555)
    }

    override fun onStop() {
        super.onStop()
        presenter?.updateChatNotification()
    }

    /**
     * Before a menu exists, only the state is saved and marked pending for onCreateOptionsMenu.
     * With a menu, an existing cart item is replaced only when the empty state changes; for
     * example, cartEmpty true and empty false swap the empty cart icon for the full one. A missing
     * item is added.
     */
    protected fun updateCartMenu(empty: Boolean) {
        val menu = optionsMenu
        if (menu != null) {
            val cartItem = menu.findItem(4)
            if (cartItem != null) {
                if ((cartEmpty && !empty) || (!cartEmpty && empty)) {
                    menu.removeItem(4)
                    val item = menu.add(0, 4, 1, if (!empty) R.string.cart_icon_full else R.string.cart_icon_empty)
                    item.setIcon(if (!empty) R.drawable.ic_cart_full else R.drawable.ic_cart).setShowAsAction(2)
                }
            } else {
                val item = menu.add(0, 4, 1, if (!empty) R.string.cart_icon_full else R.string.cart_icon_empty)
                item.setIcon(if (!empty) R.drawable.ic_cart_full else R.drawable.ic_cart).setShowAsAction(2)
            }
            cartEmpty = empty
            cartMenuPending = false
        } else {
            cartEmpty = empty
            cartMenuPending = true
        }
    }

    /**
     * cartEmpty lives in the companion, so every screen shares it: a cart state set on one screen
     * is what the next screen compares against and replays.
     */
    companion object {
        var cartEmpty: Boolean = true
    }

    /**
     * A non-empty extra names a public method with no arguments, which is looked up on the runtime
     * class and invoked on this screen; for example, extra openPlayStore runs openPlayStore().
     * Without an extra, the action's component is launched without the push message. A missing
     * method, or a failure inside it, is logged and swallowed.
     */
    private fun handleMessageAction(action: MessageAction?) {
        try {
            if (action != null && action.extra != null && action.extra!!.length > 0) {
                val method = javaClass.getMethod(action.extra!!.toString())
                method.invoke(this)
            } else {
                launchActionComponent(action, null)
            }
        } catch (ex: Exception) {
            AppLogger.logError("BaseActivity", "QUV PageActivity: run method exception catched:" + ex.message)
        }
    }
}
