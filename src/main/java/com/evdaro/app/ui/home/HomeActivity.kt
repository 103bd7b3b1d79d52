package com.evdaro.app.ui.home

import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.billing.BillingActivity
import com.evdaro.app.ui.home.policy.PolicyMainActivity
import com.evdaro.app.ui.login.ContentUnlockManager
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.ui.sales.campaign.CampaignActivity
import com.evdaro.app.ui.sales.shop.ShopActivity
import com.evdaro.app.ui.support.SupportActivity
import com.evdaro.app.ui.usage.UsageActivity
import com.evdaro.care.R

/**
 * The launcher. It checks for a required update, signs the device in (SIM, then MAG) through
 * HomePresenter and then opens the home destination: the deep link this app sent it, the tab
 * a shortcut asked for, or the account dashboard. The what's-new and the location policy screens
 * come first when they are due. When the device cannot be signed in it offers to retry or to sign
 * in with a password.
 */
class HomeActivity : BaseActivity(), HomePresenter.HomeView {

    lateinit var presenter: HomePresenter

    private var accountNotOpen = false

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same retry-or-sign-in card as the policy screen.
        setContentView(R.layout.activity_policy_main)
        buildUiComponent().injectHomeActivity(this)
        presenter.attachView(this)
        findViewById<View>(ViewIds.startOptions).visibility = View.GONE
        findViewById<Button>(ViewIds.retry_btn).setOnClickListener {
            findViewById<View>(ViewIds.startOptions).visibility = View.GONE
            presenter.autoAuthenticate()
        }
        findViewById<Button>(ViewIds.login_btn).setOnClickListener { navigateToLogin(true) }
        presenter.trackLaunch(intent.getIntExtra(EXTRA_LAUNCH_TYPE, 0))
        presenter.clearUpgradeEligibilityCache()
        presenter.checkForceUpdate()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean = false

    override fun getIntentExtra(extra: String): String? = intent.getStringExtra(extra)

    override fun showProgressDialog(message: String) {
        findViewById<ContentLoadingProgressBar>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
    }

    override fun refreshContent() {
        findViewById<ContentLoadingProgressBar>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showRetryOrLogin(message: String, icon: Drawable?, isError: Boolean, streamingConversionUrl: String) {
        refreshContent()
        findViewById<TextView>(ViewIds.cardTitle).apply {
            text = getString(R.string.home_error_title)
            setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
        findViewById<TextView>(ViewIds.warning).text = message
        // An account that is being moved cannot be signed in by retrying: only the password
        // sign-in is offered then.
        findViewById<Button>(ViewIds.retry_btn).visibility = if (isError) View.GONE else View.VISIBLE
        findViewById<Button>(ViewIds.login_btn).visibility = View.VISIBLE
        findViewById<View>(ViewIds.startOptions).visibility = View.VISIBLE
    }

    override fun showAccountStatus(show: Boolean) {
        accountNotOpen = show
    }

    override fun finishActivity() {
        finish()
    }

    override fun startActivity2(contentUnlockManager: ContentUnlockManager, destActivity: Class<*>, extras: Bundle?) {
        // The target needs the account's password first: it opens once the unlock succeeds.
        showUnlockDialog(createActivityAction(destActivity, extras), contentUnlockManager)
    }

    override fun showHome() {
        refreshContent()
        when {
            prefs.getLong(PREF_WHATS_NEW_VERSION, 0L) != appVersion() ->
                startActivityForResult(Intent(this, WhatsNewActivity::class.java), REQUEST_WHATS_NEW)
            !prefs.getBoolean(PREF_LOCATION_POLICY_SHOWN, false) ->
                startActivityForResult(Intent(this, PolicyMainActivity::class.java), REQUEST_POLICY)
            else -> showCampaignOrDestination()
        }
    }

    /**
     * A campaign whose key the presenter has not seen before is shown once, ahead of the
     * destination.
     */
    private fun showCampaignOrDestination() {
        if (presenter.isCampaignUpdated()) startActivityForResult(Intent(this, CampaignActivity::class.java), REQUEST_CAMPAIGN)
        else openDestination()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_WHATS_NEW -> {
                prefs.edit().putLong(PREF_WHATS_NEW_VERSION, appVersion()).apply()
                showHome()
            }
            REQUEST_POLICY -> showCampaignOrDestination()
            REQUEST_CAMPAIGN -> openDestination()
        }
    }

    /**
     * A deep link goes to HomePresenter.handleDeepLink, which checks sign-in, account and role
     * before it opens the target; otherwise the tab a shortcut or a push asked for is opened.
     * The launcher is exported, so a deep link counts only when this app sent it: its PendingIntent
     * (DeeplinkIntentBuilder) names this package as its creator.
     */
    private fun openDestination() {
        val destination = intent.getParcelableExtra<Intent>(EXTRA_DEEPLINK_DESTINATION)
            ?.takeIf { intent.getParcelableExtra<PendingIntent>("deeplink.sender")?.creatorPackage == packageName }
        val destinationClass = destination?.component?.className?.let { classOrNull(it) }
        if (destination != null && destinationClass != null) {
            presenter.handleDeepLink(
                destinationClass,
                destination.getBooleanExtra("deeplink.requires.login", false),
                destination.getBooleanExtra("deeplink.requires.2FA", false),
                destination.getStringArrayListExtra("deeplink.required.roles"),
                destination.getStringExtra("deeplink.invalid.role.class")?.let { classOrNull(it) },
                destination.getStringExtra("deeplink.analytics.subsection"),
                destination.getStringExtra("deeplink.analytics.pagename"),
                destination.getBundleExtra("deeplink.additional.extras")
            )
            return
        }
        val tab = when (intent.getIntExtra(EXTRA_SELECTED_TAB, 0)) {
            1 -> BillingActivity::class.java
            2 -> ShopActivity::class.java
            3 -> UsageActivity::class.java
            4 -> SupportActivity::class.java
            else -> AccountDashboardActivity::class.java
        }
        val home = Intent(this, tab)
        home.putExtra("account_canceled_flag", accountNotOpen || intent.getBooleanExtra("account_canceled_flag", false))
        startActivity(home)
        finish()
    }

    private fun classOrNull(name: String): Class<*>? =
        try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }

    @Suppress("DEPRECATION")
    private fun appVersion(): Long {
        val info = packageManager.getPackageInfo(packageName, 0)
        return info.versionCode.toLong()
    }

    companion object {
        const val EXTRA_DEEPLINK_DESTINATION = "deeplink.destination.class"
        const val EXTRA_LAUNCH_TYPE = "com.evdaro.extra.LaunchType"
        const val EXTRA_SELECTED_TAB = "com.evdaro.app.intent.extra.SelectedTab"

        private const val PREF_WHATS_NEW_VERSION = "whatsNewShownForVersion"
        private const val PREF_LOCATION_POLICY_SHOWN = "locationPolicyShown"
        private const val REQUEST_WHATS_NEW = 4
        private const val REQUEST_POLICY = 5
        private const val REQUEST_CAMPAIGN = 6
    }
}
