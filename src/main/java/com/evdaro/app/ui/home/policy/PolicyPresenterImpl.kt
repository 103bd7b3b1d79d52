/*
 * Drives the Do Not Sell page. loadAemConfig fetches the config for the current locale, writes the
 * stored opt-out status into its URL, and hands the view a URL plus a UTF-8 POST body. The
 * remaining methods log page errors, save the user's choice through ViewTextHelper, and send
 * analytics events that share the same site-section params.
 */
package com.evdaro.app.ui.home.policy

import android.content.SharedPreferences
import app.datasource.Logger
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.util.LocaleUtil
import java.nio.charset.Charset

class PolicyPresenterImpl(
    private val preferences: SharedPreferences,
    private val aemConfigInteractor: GetConfigInteractor
) : BasePresenter<PolicyPresenterImpl.PolicyDnsView>() {

    /**
     * Views must accept a page address together with the raw body to send with it.
     */
    interface PolicyDnsView : AccountView {
        fun loadPage(url: String, postData: ByteArray)
    }

    override fun clearViewState() {}

    /**
     * Loads NTM/DNS config and tells the view to load the page.
     */
    fun loadAemConfig() {
        // The progress dialog is shown on subscribe, before the config arrives, and errors are
        // mapped by ErrorMapper and passed to handleGlobalError.
        val disposable = aemConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())
            .doOnSubscribe { view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message)) }
            .subscribe(
                { config ->
                    val ntmStatus = if (preferences.getBoolean("doNotSellPrivacy", false)) "DoNotSell" else "Sell"
                    // The key is the literal ${dns}, since the dollar is escaped. A stored true
                    // flag fills it with DoNotSell, and false or a missing flag fills it with
                    // Sell.
                    val dnsTag = linkedMapOf("\${dns}" to ntmStatus)
                    val dnsUrl = ViewTextHelper.substituteVariables(config.ntmDnsUrl, dnsTag)
                    // The query string becomes the POST body: for example, base?status=DoNotSell
                    // gives the url base and the body status=DoNotSell.
                    val parts = dnsUrl.split("?")
                    val url = parts[0]
                    val postData = parts[1]
                    view?.loadPage(url, postData.toByteArray(charset = Charset.forName("UTF-8")))
                },
                { error -> handleGlobalError(ErrorMapper.map(error), true) }
            )
        // Registered with the presenter so this subscription is kept with its other disposables.
        addDisposable(disposable)
    }

    /**
     * Builds the base analytics params for settings-related events.
     */
    private fun buildSettingsParams(): AnalyticsTracker.AnalyticsParams =
        AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "Settings")
        }

    /** Logs an error for the DNS page. */
    fun logDnsError(tag: String, message: String) {
        Logger.error(tag, "DNS Page error: $message")
    }

    /** Tracks the event when the user clicks a privacy selector. */
    private fun trackPrivacySelectorClick() {
        // buildSettingsParams returns a new object on each call, so the widgetInteraction key
        // added here never reaches trackDnsPageView.
        val params = buildSettingsParams().apply {
            put("app.widgetInteraction", "Privacy Selector")
        }.build()
        analytics.trackEvent("Clicked Privacy Selector",
            "Do Not Sell My Personal Information", params)
    }

    /** Tracks the DNS page view. */
    fun trackDnsPageView() {
        analytics.trackView("Do Not Sell My Personal Information", buildSettingsParams().build())
    }

    /** Saves the DNS opt-out preference and tracks the privacy selector click. */
    fun saveDnsPreference(query: String) {
        ViewTextHelper.saveDoNotSellPreference(preferences, query)
        // The click is tracked only after the preference has been saved.
        trackPrivacySelectorClick()
    }
}
