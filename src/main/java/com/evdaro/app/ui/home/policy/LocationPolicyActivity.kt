/*
 * Shows a location policy page next to an opt-in checkbox. The page is built from a raw HTML
 * resource with a URL supplied by the presenter. Tapping continue returns RESULT_OK if the box is
 * checked and RESULT_CANCELED otherwise. The card and continue button stay hidden until the
 * WebView finishes loading. Each checkbox toggle, each continue tap and the page view sends an
 * analytics event.
 */
package com.evdaro.app.ui.home.policy

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.util.setClickListener
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_privacy_policy.*
import java.io.IOException

class LocationPolicyActivity : BaseActivity(), LocationPolicyPresenter.LocationPolicyView {

    lateinit var presenter: LocationPolicyPresenter

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun getAnalyticsPageName() = ""
    override fun getAnalyticsSiteSubsection() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Unlike the do-not-sell screen, the view is detached before super.onDestroy.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Both are revealed only in onPageFinished within showPrivacyPolicyUrl.
        contentCard.visibility = View.GONE
        continue_btn.visibility = View.GONE
        optin_checkbox.setText(R.string.settings_location_desc)
        // The checkbox is cleared before its listener is attached below, so this reset sends no
        // opt-in event.
        optin_checkbox.isChecked = false
        presenter.loadPrivacyPolicyUrl()
        trackPageView()

        continue_btn.setClickListener {
            trackContinueAnalytics(optin_checkbox.isChecked)
            // For example, a checked box sends RESULT_OK and finishes. An unchecked box, including
            // the default after creation, sends RESULT_CANCELED.
            setResult(if (optin_checkbox.isChecked) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }

        optin_checkbox.setOnCheckedChangeListener { _, isChecked ->
            trackOptInAnalytics(isChecked)
        }
    }

    private fun trackOptInAnalytics(isChecked: Boolean) {
        val analytics = this.analytics
        // The event name carries the new state, while the category stays "Location and Customer
        // Data Analysis".
        val checkboxStatus = if (isChecked == true) "Location and Customer Data Analysis Checked" else "Location and Customer Data Analysis Unchecked"
        val analyticsParams = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "Settings")
        }.build()
        analytics.trackEvent(checkboxStatus, "Location and Customer Data Analysis", analyticsParams)
    }

    private fun trackContinueAnalytics(isChecked: Boolean) {
        val analytics = this.analytics
        val pageType = "Location and Customer Data Analysis Continue"
        // Here the event name stays fixed, and the checkbox state is sent in the
        // nonOfferImpression parameter with different wording from the toggle event.
        val checkboxStatus = if (isChecked == true) "Location SDK Checked" else "Location SDK Unchecked"
        val analyticsParams = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "Settings")
            put("app.nonOfferImpression", checkboxStatus)
        }.build()
        analytics.trackEvent(pageType, "Location and Customer Data Analysis", analyticsParams)
    }

    private fun trackPageView() {
        val analytics = this.analytics
        val pageType = "Location and Customer Data Analysis"
        val analyticsParams = AnalyticsTracker.AnalyticsParams().apply {
            put("app.siteSection", "MySprintApp")
            put("app.siteSubSection", "Settings")
        }.build()
        analytics.trackView(pageType, analyticsParams)
    }

    @Throws(IOException::class)
    override fun showPrivacyPolicyUrl(privacyPolicyUrl: String) {
        // Reads the raw HTML as a whole and replaces every case-sensitive occurrence of the
        // privacy_policy_statement string with the URL. If that string is absent, the HTML is used
        // unchanged.
        val privacyPolicyStr = resources.openRawResource(R.raw.location_policy)
            .bufferedReader()
            .use { it.readText() }
            .replace(getString(R.string.privacy_policy_statement), privacyPolicyUrl, false)

        content_web_view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                contentCard.visibility = View.VISIBLE
                continue_btn.visibility = View.VISIBLE
            }
        }
        // With base64 and the "base64" encoding argument, the HTML is passed as is, without
        // escaping characters such as # or % that loadData otherwise reads as URL syntax. Kotlin's
        // toByteArray encodes as UTF-8, which matches the declared charset.
        content_web_view.loadData(
            Base64.encodeToString(privacyPolicyStr.toByteArray(), Base64.DEFAULT),
            "text/html; charset=UTF-8", "base64"
        )
    }

    override fun onBackPressed() {
        // super is never called, so when the WebView has no history the back key does nothing and
        // the screen closes only through continue.
        if (content_web_view.canGoBack())
            content_web_view.goBack()
    }
}
