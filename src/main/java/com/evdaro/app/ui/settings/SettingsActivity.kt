/*
 * Runs the settings screen as the view half of a presenter pair: the injected SettingsPresenter is
 * attached in onPostCreate, told to load config and settings, and pushes stored values back
 * through the set/show callbacks at the bottom of the class. User actions flow the other way,
 * through click and checked-change listeners and three debounced Rx text streams that forward
 * edits to the presenter. Every widget is reached through findViewCached, which memoises lookups
 * by id. A hidden debug section, shown once the about section's tap listener fires, offers
 * test-data, environment, log and reset tools, several of which wipe data and restart the app
 * through onEnvironmentChanged.
 */
package com.evdaro.app.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView

import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChanges
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.ui.home.HomeActivity
import com.evdaro.app.ui.home.policy.DoNotSellPrivacyActivity
import com.evdaro.app.ui.settings.debug.mag.DebugMagActivity
import com.evdaro.app.ui.settings.debug.simAuth.DebugSimAuthActivity
import com.evdaro.app.ui.support.LicenseAcknowledgementActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R

import app.auth.OauthRepositoryImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Screen state lives in the injected presenter; this class only reads widgets, writes widgets and
 * forwards events, and its lifecycle methods set up and tear down that link in order.
 */
@Suppress("SpellCheckingInspection", "LocalVariableName")
class SettingsActivity : BaseActivity(), SettingsPresenter.SettingsView {

    companion object {
        /**
         * Tag for this class's log lines and AppLogger calls.
         */
        private const val logTag = "SettingsView"
        // permission request code, read in onRequestPermissionsResult
        private const val requestCode = 222

        /**
         * Line separator used to build the multi-line about and debug texts.
         */
        private val newline: String = "\n"
    }

    /**
     * Injected in onCreate and used from onPostCreate on; touching it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: SettingsPresenter

    /**
     * Each disposable holds one debounced text stream from initTextWatchers and is disposed in
     * onDestroy.
     */
    private var reportsPerDaySubscription: Disposable? = null
    private var reportRetriesSubscription: Disposable? = null
    private var retryIntervalSubscription: Disposable? = null

    /**
     * Created lazily on the first findViewCached call and never cleared, so it relies on the
     * content view being set once in onCreate.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Set only by populateAboutSection, and read later for the service switcher button and
     * developer settings visibility.
     */
    private var debugEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        // Injection must come before onPostCreate, which is where the presenter is first used.
        buildUiComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Drops the settings item from the menu built by the superclass call, while returning true
        // keeps the rest of the menu visible.
        menu?.removeItem(R.id.settings_menu_item)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing stops pending debounced text values from reaching the presenter after the
        // screen is gone; null fields are skipped.
        reportsPerDaySubscription?.dispose()
        reportRetriesSubscription?.dispose()
        retryIntervalSubscription?.dispose()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar up arrow, enabled in onPostCreate, just closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.activity_settings_title))
        // The view must be attached before the load calls below, since the presenter answers
        // through this view's callbacks.
        presenter.attachView(this)

        requirePresenter().loadAemConfig()
        // The tap callback reads debugEnabled only when it runs, so it sees the value that
        // populateAboutSection sets two calls later.
        initDebugUnlock()
        requirePresenter().loadSettings()
        populateAboutSection()
        initSwitches()
        // RxBinding text streams emit the field's current text on subscribe, so each presenter
        // setter also gets the value already in the field, 500 ms later.
        initTextWatchers()
        initReportIntervalListener()
        val serviceSwitcherBtn: Button =
            findViewCached(ViewIds.serviceSwitcher_btn)!! as Button
        // Computed after populateAboutSection, which is the only place debugEnabled turns true;
        // evaluating it earlier would always hide the button.
        var visibility: Int = View.GONE
        if (debugEnabled)
            visibility = View.VISIBLE
        serviceSwitcherBtn.visibility = visibility

        // non-offer-impression on setting page
        sendNonOfferImpression()

        // format mdn view
        (findViewCached(ViewIds.mdn_text)!! as TextInputEditText).addTextChangedListener(
            PhoneNumberFormattingTextWatcher()
        )
        (findViewCached(ViewIds.license_acknowledgement)!! as CardView).setOnClick {
            val intent = Intent()
            intent.setClass(this, LicenseAcknowledgementActivity::class.java)
            startActivity(intent)
        }
        (findViewCached(ViewIds.dns_title)!! as TextView).setOnClick {
            startActivity(
                Intent(
                    this,
                    DoNotSellPrivacyActivity::class.java
                )
            )
        }
        (findViewCached(ViewIds.clear_data_btn)!! as Button).setOnClick {
            // Clears the cache directory and its parent, the app's private data directory, then
            // restarts the app from the home screen.
            requirePresenter().clearAllData(this.cacheDir, File(this.cacheDir.parent))
            onEnvironmentChanged()
        }

        (findViewCached(ViewIds.force_crash_btn)!! as Button).setOnClick {
            requirePresenter().forceCrash()
        }

        (findViewCached(ViewIds.submit_logs_btn)!! as Button).setOnClick {
            // Any exception while exporting logs or starting the chooser ends in an error log and
            // a toast instead of leaving the screen.
            try {
                val files: ArrayList<Uri> = ArrayList()
                val externalCacheDir: File? = externalCacheDir
                // With no external cache directory, the email is still sent, with an empty
                // attachment list.
                if (externalCacheDir != null) {
                    files.addAll(requirePresenter().exportDebugLogs(externalCacheDir))
                }
                val address: String = requirePresenter().getSupportEmail()

                // The mailto Uri is only the initial data; setting the type below clears it, so
                // the recipient reaches the mail app through EXTRA_EMAIL.
                val emailIntent = Intent(
                    Intent.ACTION_SEND_MULTIPLE, Uri.fromParts(
                        "mailto", address, null
                    )
                )
                AppLogger.logDebug(
                    logTag,
                    "Email Logs - EXTRA_SUBJECT : Logs from my device : ${Build.MANUFACTURER} : ${Build.MODEL}"
                )
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Logs from my device : ${Build.MANUFACTURER} : ${Build.MODEL}"
                )
                emailIntent.type = "text/plain"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                // Attaches the Uris returned by exportDebugLogs as the streams for
                // ACTION_SEND_MULTIPLE.
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Testing:  for debugging, logcat file attached."
                )
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        getString(R.string.settings_send_email)
                    )
                )
            } catch (e: Exception) {
                AppLogger.logError(
                    logTag,
                    "Email Logs - startActivity(emailIntent) error : ${e.message}"
                )
                Toast.makeText(
                    this,
                    getString(R.string.settings_unable_to_submit_logs),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        (findViewCached(ViewIds.debug_mag_btn)!! as Button).setOnClick {
            startActivity(Intent(this, DebugMagActivity::class.java))
        }

        (findViewCached(ViewIds.debug_simauth_btn)!! as Button).setOnClick {
            startActivity(Intent(this, DebugSimAuthActivity::class.java))
        }

        (findViewCached(ViewIds.clear_btn)!! as Button).setOnClick {
            // Only clears the presenter's cached prefs; unlike the reset and clear buttons, it
            // does not restart the app.
            requirePresenter().clearCachedFunnyPrefs()
        }

        (findViewCached(ViewIds.set_btn)!! as Button).setOnClick {
            // clear cookies
            CookieManager.getInstance().removeAllCookies(null)
            // clear cached data
            requirePresenter().clearAllData(this.cacheDir, File(this.cacheDir.parent))

            // The formatting watcher adds punctuation to the field, so the number is normalized
            // before saving, for example "(555) 123-4567" becomes "5551234567".
            val mdn: String = PhoneNumberUtils.normalizeNumber(
                (findViewCached(ViewIds.mdn_text)!! as TextInputEditText).editableText.toString()
            )
            // The environment and brand fields hold whatever their pick dialogs last wrote, so a
            // choice only takes effect when this button saves it.
            val serverEnv: String =
                (findViewCached(ViewIds.environment_text)!! as TextInputEditText).editableText.toString()
            val simBrand: String =
                (findViewCached(ViewIds.tiet_SIMbrand)!! as TextInputEditText).editableText.toString()
            val debugPreview =
                (findViewCached(ViewIds.reuse_test_data)!! as CheckBox).isChecked
            requirePresenter().saveTestData(mdn, serverEnv, simBrand, debugPreview)
        }

        (findViewCached(ViewIds.get_btn)!! as Button).setOnClick {
            val mdn: String = PhoneNumberUtils.normalizeNumber(
                (findViewCached(ViewIds.mdn_text)!! as TextInputEditText).editableText.toString()
            )
            // The presenter goes to the dialog along with the data sets loaded for the normalized
            // number; both buttons get null listeners here.
            val dialog = SelectorDialog(this, requirePresenter())
            dialog.setTitle("Select data set")
            dialog.bindData(requirePresenter().loadTestData(mdn))
            dialog.setPositiveButtonText("Select", null)
            dialog.setNegativeButton(R.string.cancel_button, null)
            dialog.show()
        }

        (findViewCached(ViewIds.reset_btn)!! as Button).setOnClick {
            // Unlike the set button, this path does not clear cookies; it clears files and cached
            // state, then restarts.
            requirePresenter().clearAllData(this.cacheDir, File(this.cacheDir.parent))

            requirePresenter().clearCachedState()
            onEnvironmentChanged()
        }

        (findViewCached(ViewIds.environment_text)!! as TextInputEditText).setOnClick {
            // show dialog listing all the environments
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.settings_switch_environment))
                .setSingleChoiceItems(
                    ArrayAdapter(
                        this,
                        android.R.layout.select_dialog_singlechoice,
                        requirePresenter().getEnvironmentLabels()
                    ),
                    requirePresenter().getEnvironmentIndex()
                ) { dialog, which ->
                    (findViewCached(ViewIds.environment_text)!! as TextInputEditText)
                        .setText(requirePresenter().getEnvironmentLabels()[which])
                    // Picking an item only fills the text field; nothing is sent to the presenter
                    // until the set button is pressed.
                    dialog.dismiss()
                }
                .show()
        }

        (findViewCached(ViewIds.tiet_SIMbrand)!! as TextInputEditText).setOnClick {
            // show dialog listing all the sim brands
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.settings_switch_sim_brand))
                .setSingleChoiceItems(
                    ArrayAdapter(
                        this,
                        android.R.layout.select_dialog_singlechoice,
                        requirePresenter().getSimBrands()
                    ),
                    requirePresenter().getSimBrandIndex()
                ) { dialog, which ->
                    (findViewCached(ViewIds.tiet_SIMbrand)!! as TextInputEditText)
                        .setText(requirePresenter().getSimBrands()[which])
                    // As with the environment dialog, the selected brand is only written into the
                    // field, with the presenter's index preselected.
                    dialog.dismiss()
                }
                .show()
        }

        serviceSwitcherBtn.setOnClick {
            // The button is shown only when debugEnabled was set from the package name, but the
            // click handler is attached either way.
            val intent = Intent(this, DebugServiceSwitcherActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (grantResults.isNotEmpty()) {
            val permissionResult = grantResults[0]
        }
        val expectedRequestCode = Companion.requestCode
        // The result is handed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        return
    }

    override fun onEnvironmentChanged() {
        // App state is reset before the restart so the new home screen starts from cleared data.
        App.get(this).reset(this)
        val intent = Intent(this, HomeActivity::class.java)

        // NEW_TASK with CLEAR_TASK empties the current task, so home becomes the only screen and
        // back cannot return to settings.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(flags)
        startActivity(intent)
    }

    override fun getPresenter(): BasePresenter<*> {
        // Lets the base activity reach the presenter without knowing its concrete type.
        return presenter
    }

    override fun getAnalyticsPageName(): String {
        // Page and subsection names the base class reports to analytics for this screen.
        return "Setting"
    }

    override fun getAnalyticsSiteSubsection(): String {
        return "Settings"
    }

    private fun populateAboutSection() {
        (findViewCached(ViewIds.about_title)!! as TextView).text =
            getString(R.string.settings_about_title)
        var productVersion: String = getString(R.string.not_applicable)
        // If the package lookup fails, the version stays "not applicable" and debugEnabled stays
        // false.
        try {
            val pm = packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            productVersion = pi.versionName
            // Debug tools are tied to the package name, for example a name ending in ".debug" or
            // ".beta" sets debugEnabled to true.
            if (pi.packageName.contains("beta") || pi.packageName.contains("debug")) {
                debugEnabled = true
            }
        } catch (e: Exception) {
            AppLogger.logException(
                logTag,
                "Exception - Couldn't find package information in PackageManager",
                e
            )
        }
        val productName: String = getString(R.string.app_name)
        val productVersionLabel: String = getString(R.string.settings_version_label)
        val copyright: String = getString(R.string.copyright)

        (findViewCached(ViewIds.about_details)!! as TextView).text =
            productName + newline +
                    productVersionLabel + productVersion + newline +
                    copyright
    }

    private fun initDebugUnlock() {
        // tapping the about section unlocks the debug settings
        val tapListener = DebugTapListener(8, this, object : Runnable {
            override fun run() {
                Log.i(logTag, "Enabling debug mode")
                // The debug details are built at unlock time, so their values are current when the
                // section appears.
                populateDebugDetails()
                (findViewCached(ViewIds.debug_section)!! as CardView).visibility =
                    View.VISIBLE
                (findViewCached(ViewIds.developer_settings)!! as LinearLayout).visibility =
                    if (debugEnabled) View.VISIBLE else View.GONE
            }
        })

        (findViewCached(ViewIds.about_section)!! as LinearLayout).setOnTouchListener(tapListener)

        // Sign In with Fingerprint
        if (requirePresenter().isBiometricsAvailable()) {
            (findViewCached(ViewIds.fingerprint_switch)!! as SettingsSwitch).setChecked(
                requirePresenter().isBiometricsEnabled())
        } else {
            (findViewCached(ViewIds.signInSettingHeader)!! as TextView).visibility = View.GONE
            (findViewCached(ViewIds.signInSetting)!! as CardView).visibility = View.GONE
        }
    }

    private fun initReportIntervalListener() {
        (findViewCached(ViewIds.report_interval_time_unit)!! as RadioGroup).setOnCheckedChangeListener { _, checkedId ->
            val unit = when (checkedId) {
                // Any other id, including -1 after a cleared check, maps to HOURS.
                R.id.time_unit_minutes -> TimeUnit.MINUTES
                else -> TimeUnit.HOURS
            }
            // RadioGroup.check in setRetryTimeUnit also fires this listener when the selection
            // changes, so a value pushed from the presenter is sent straight back to it.
            requirePresenter().setRetryTimeUnit(unit)
        }
    }

    private fun initSwitches() {
        // biometric sign-in
        (findViewCached(ViewIds.fingerprint_switch)!! as SettingsSwitch).setOnCheckedChangeListener { _, isChecked ->
            requirePresenter().setBiometricsEnabled(isChecked)
        }

        // location data collection
        (findViewCached(ViewIds.location_switch)!! as SettingsSwitch).setOnCheckedChangeListener { _, isChecked ->
            if ((findViewCached(ViewIds.location_switch)!! as SettingsSwitch).isEnabled) {
                // Events and the location request fire only while the switch is enabled, so a
                // disabled switch changes state without reaching the presenter.
                sendDataAnalyticsEvent(isChecked)
                requirePresenter().requestLocationIfNeeded(isChecked)
            }
        }

        // report analytics feature flag
        (findViewCached(ViewIds.analytics_id_switch)!! as SettingsSwitch).setOnCheckedChangeListener { _, isChecked ->
            requirePresenter().setAdobeDebug(isChecked)
        }
        (findViewCached(ViewIds.analytics_id_switch)!! as SettingsSwitch).setChecked(
            requirePresenter().isDebugConfigEnabled())

        // override AEM config IMO feature flag
        (findViewCached(ViewIds.imo_switch)!! as SettingsSwitch).setOnCheckedChangeListener { _, isChecked ->
            requirePresenter().setImoOverrideEnabled(isChecked)
        }
    }

    private fun initTextWatchers() {
        // Each stream waits for 500 ms without a change, so typing "1" then "12" quickly sends
        // only "12"; the raw text, which may be empty, is passed to the presenter for parsing.
        reportsPerDaySubscription =
            (findViewCached(ViewIds.max_reports_per_day)!! as TextInputEditText).textChanges()!!
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // observeOn brings values back to the main thread, since debounce emits on
                    // RxJava's computation scheduler.
                    requirePresenter().setReportAmount(it.toString())
                }, ReportsPerDayErrorHandler.errorHandler)

        // Once its error handler runs, that stream has ended and later edits to the field are no
        // longer forwarded.
        reportRetriesSubscription =
            (findViewCached(ViewIds.report_retries_value)!! as TextInputEditText).textChanges()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    requirePresenter().setReportRetries(it.toString())
                }, ReportRetriesErrorHandler.errorHandler)

        retryIntervalSubscription =
            (findViewCached(ViewIds.report_retry_interval_value)!! as TextInputEditText).textChanges()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    requirePresenter().setReportRetryInterval(it.toString())
                }, RetryIntervalErrorHandler.errorHandler)
    }

    private fun populateDebugDetails() {
        // Builds one text block of build, device, cached account and memory details for the debug
        // card.
        val sb = StringBuilder()
        sb.append(getString(R.string.settings_build_label)).append(631047).append(
            newline
        )
        sb.append(getString(R.string.settings_make_label)).append(Build.MANUFACTURER).append(newline)
        sb.append(getString(R.string.settings_model_label)).append(Build.MODEL).append(newline)
        sb.append(getString(R.string.settings_id_label)).append(Build.ID).append(newline)
        sb.append(getString(R.string.settings_display_label)).append(Build.DISPLAY).append(newline)
        // The id is read from the app component's manager rather than from the presenter.
        sb.append("ArcturusId: ").append(
            App.get(this).appComponent().arcturusManager()
                .getArcturusId()
        ).append(newline)
        sb.append(getString(R.string.settings_mdn_label)).append(
            requirePresenter().getCachedMdn()
        ).append(newline)
        sb.append(getString(R.string.settings_brand_label)).append(
            requirePresenter().getCachedBrand()
        ).append(newline)
        sb.append(getString(R.string.settings_meid_label)).append(
            requirePresenter().getCachedPref2()
        ).append(newline)
        // Byte counts are divided by 1024 and then by 1000 with integer division, for example
        // 52,428,800 bytes shows as 51.
        sb.append(getString(R.string.settings_memory_label))
            .append(((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1000).toString())
            .append(getString(R.string.settings_memory_mb_total))
            .append(Runtime.getRuntime().totalMemory() / 1024 / 1000)
            .append(getString(R.string.settings_memory_mb_max))
            .append(Runtime.getRuntime().maxMemory() / 1024 / 1000).append(" MB")
        (findViewCached(ViewIds.debug_details)!! as TextView).text = sb.toString()
    }

    /**
     * Non offer impression - Settings page
     */
    private fun sendNonOfferImpression() {
        // Sends a page-level impression for Settings with fixed section names and dash extras.
        val analyticsParams = AnalyticsTracker.AnalyticsParams()
        analyticsParams.put("app.siteSection", "MyCarrierApp")
        analyticsParams.put("app.siteSubSection", "Settings")
        analyticsParams.putExtra("Int", "noCheck")
        analyticsParams.putExtra("Ver", "-")
        analyticsParams.putExtra("SW", "-")
        analyticsParams.putExtra("CV", "-")
        analyticsParams.putExtra("LCU", "-")
        trackPage("Settings", analyticsParams.buildWithEvent("app.nonOfferImpression"))
    }

    /**
     * Analytics for Data Analytics Checked/Unchecked
     */
    private fun sendDataAnalyticsEvent(isChecked: Boolean) {
        val analytics = analytics
        // The event name carries the new switch state, and the params only name the site section
        // and subsection.
        val analyticsUpdateName =
            (if (isChecked) "Data Analytics Checked" else "Data Analytics Unchecked")
        val analyticsParams = AnalyticsTracker.AnalyticsParams()
        analyticsParams.put("app.siteSection", "MyCarrierApp")
        analyticsParams.put("app.siteSubSection", "Settings")
        analytics.trackEvent(
            analyticsUpdateName,
            "Settings",
            analyticsParams.build()
        )
    }

    override fun setRetryTimeUnit(unit: TimeUnit) {
        // Only MINUTES selects the minutes button; every other unit, such as SECONDS or DAYS,
        // selects hours.
        when (unit) {
            TimeUnit.MINUTES -> {
                (findViewCached(ViewIds.report_interval_time_unit)!! as RadioGroup).check(
                    R.id.time_unit_minutes
                )
            }
            else -> {
                (findViewCached(ViewIds.report_interval_time_unit)!! as RadioGroup).check(
                    R.id.time_unit_hours
                )
            }
        }
    }

    /**
     * Writing the text also feeds the debounced retries stream, which sends the value back to the
     * presenter after 500 ms.
     */
    override fun setRetries(retries: Int) {
        (findViewCached(ViewIds.report_retries_value)!! as TextInputEditText).setText(retries.toString())
    }

    override fun setRetryInterval(retryInterval: Int) {
        (findViewCached(ViewIds.report_retry_interval_value)!! as TextInputEditText).setText(
            retryInterval.toString()
        )
    }

    /**
     * Like setRetries, this write goes back to the presenter through its text stream.
     */
    override fun setReportAmount(reportAmount: Int) {
        AppLogger.logDebug("amk", "max amount $reportAmount")
        (findViewCached(ViewIds.max_reports_per_day)!! as TextInputEditText).setText(reportAmount.toString())
    }

    /**
     * Formats the stored number for display with US rules, for example "5551234567" becomes "(555)
     * 123-4567"; the set and get buttons normalize it again.
     */
    override fun setMdn(mdn: String) {
        (findViewCached(ViewIds.mdn_text)!! as TextInputEditText).setText(
            PhoneNumberUtils.formatNumber(
                mdn, Locale.US.country
            )
        )
    }

    /**
     * Each call swaps in a new click listener that captures the given url, so the latest call
     * decides where the title links.
     */
    override fun setPrivacyPolicyUrl(url: String) {
        (findViewCached(ViewIds.ccpa_title)!! as TextView).setOnClick {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        }
    }

    /**
     * Same pattern as setPrivacyPolicyUrl, for the privacy center title.
     */
    override fun setPrivacyCenterUrl(url: String) {
        AppLogger.logDebug("amk", "CENTER URL: $url")
        (findViewCached(ViewIds.privacy_center_title)!! as TextView).setOnClick {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        }
    }

    override fun setSimBrand(carrierBrand: String) {
        (findViewCached(ViewIds.tiet_SIMbrand)!! as TextInputEditText).setText(carrierBrand)
    }

    /**
     * The description shows the id passed in by the presenter beside the switch state.
     */
    override fun showAdobeDebug(isChecked: Boolean, analyticsId: String) {
        (findViewCached(ViewIds.analytics_id_switch)!! as SettingsSwitch).setChecked(isChecked)
        (findViewCached(ViewIds.analytics_id_switch)!! as SettingsSwitch).setDescriptionText(
            "Report analytics ID: $analyticsId"
        )
    }

    override fun setEnvironmentLabel(envLabel: String) {
        (findViewCached(ViewIds.environment_text)!! as TextInputEditText).setText(envLabel)
    }

    /**
     * The description reads isImoEnabled at the time of this call and is not refreshed when the
     * switch changes later.
     */
    override fun setImoOverrideFlag(isChecked: Boolean) {
        (findViewCached(ViewIds.imo_switch)!! as SettingsSwitch).setChecked(isChecked)
        (findViewCached(ViewIds.imo_switch)!! as SettingsSwitch).setDescriptionText(
            "Override AEM config IMO value: ${requirePresenter().isImoEnabled()}"
        )
    }

    /**
     * Lookups are memoised per id; a missing view is stored as null but looked up again on the
     * next call, because a null hit is treated as a miss.
     */
    fun findViewCached(resourceId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(resourceId)
        if (view == null) {
            view = findViewById(resourceId)
            viewCache?.put(resourceId, view)
        }
        return view
    }

    /**
     * Each handler class keeps one shared instance in its companion, used as the onError consumer
     * of one text stream.
     */
    private class ReportsPerDayErrorHandler : Consumer<Throwable> {
        companion object {
            val errorHandler = ReportsPerDayErrorHandler()
        }

        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
            // Logs the stream's failure under the "care" tag.
            AppLogger.logException("care", "initTextEditListeners()", t!!)
        }
    }

    private class ReportRetriesErrorHandler : Consumer<Throwable> {
        companion object {
            val errorHandler = ReportRetriesErrorHandler()
        }

        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
            // Same logging as the reports-per-day handler, for the retries stream.
            AppLogger.logException("care", "initTextEditListeners()", t!!)
        }
    }

    private class RetryIntervalErrorHandler : Consumer<Throwable> {
        companion object {
            val errorHandler = RetryIntervalErrorHandler()
        }

        @Throws(Exception::class)
        override fun accept(t: Throwable?) {
            // Same logging again, for the retry interval stream.
            AppLogger.logException("care", "initTextEditListeners()", t!!)
        }
    }

    /**
     * Returns the injected presenter; calling it before onCreate injects throws because the field
     * is lateinit.
     */
    fun requirePresenter(): SettingsPresenter {
        return presenter
    }

}
