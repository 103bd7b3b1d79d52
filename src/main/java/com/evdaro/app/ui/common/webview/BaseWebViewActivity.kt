/*
 * Hosts a WebView screen and switches between a progress bar and the page. It works out the page
 * address from intent extras and decides where back navigation goes. A deeplink launch that
 * carries a flow_parent extra starts that parent screen as the activity finishes. flowName, set
 * through setBillingType, decides which billing screen stands in for a BillingActivity parent.
 */
package com.evdaro.app.ui.common.webview

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.ui.billing.BillingActivity
import com.evdaro.app.ui.billing.ExpressBillingActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R

abstract class BaseWebViewActivity : BaseActivity(), WebViewView {
    /**
     * Used only in finish, when the deeplink parent is BillingActivity; the default picks the
     * express billing screen until setBillingType replaces it.
     */
    var flowName: String = "express billing"

    /**
     * Does the reverse of showProgressDialog: it hides the progress bar and shows the web view
     * once a page or an error is ready.
     */
    override fun refreshContent() {
        findViewById<LinearLayout>(R.id.progress_bar).visibility = View.GONE
        findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
    }

    override fun setBillingType(billingType: String) {
        flowName = billingType
    }

    override fun loadUrl2(url: String) {
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    protected fun buildDestinationUrl(): String? {
        val bundle = this.intent.extras
        bundle?.run {
            val pathUrl = getString("destinationPathUrl")
            if (pathUrl != null) {
                return (getPresenter() as BaseWebViewPresenter<*>).localizedWebsiteUrl + pathUrl
            } else {
                getString("destinationUrl")?.run {
                    return@buildDestinationUrl this
                }
            }
        }
        return null
    }

    override fun finish() {
        val intent = intent
        if (intent.getBooleanExtra("from.deeplink", false)) {
            //Only set the return activity if we are coming from a deeplink
            intent.getStringExtra("flow_parent")?.let { parentName ->
                if (!parentName.isBlank()) {

                    // Any failure while resolving or starting the parent, such as an unknown class
                    // name, is logged and swallowed, so the screen still finishes below.
                    try {
                        //Only if we got an extra though, does one of the following class name resolutions/invocations need to happen
                        val parentClass = if (parentName == "com.evdaro.app.ui.billing.BillingActivity") {
                            //There are two possible parent flows to customers coming from billing
                            when (flowName) {
                                "express billing" -> ExpressBillingActivity::class.java
                                else -> BillingActivity::class.java
                            }
                        } else {
                            //All other deeplink/parent scenarios can be inferred from the string.
                            Class.forName(parentName)
                        }
                        startActivity(Intent(this, parentClass))
                    } catch (cnfe: Throwable) {
                        AppLogger.logError("WebViewActivity", "Could not start parent activity $parentName")
                    }
                }
            }
        }
        super.finish()
    }

    override fun getAnalyticsPageName() = "Webview"
    override fun getAnalyticsSiteSubsection() : String = "Webview"

    /**
     * Back first walks the web view's own history. At the start of that history, deeplink launches
     * go through finish so their parent screen is started, and other launches take the default
     * back behaviour.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webview).canGoBack()) {
            this.findViewById<WebView>(R.id.webview).goBack()
        } else if (intent.getBooleanExtra("from.deeplink", false)) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves exactly like the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun showProgressDialog(message: String) {
        // The polite live region lets accessibility services announce the progress bar when it
        // appears without cutting off speech in progress.
        this@BaseWebViewActivity.findViewById<LinearLayout>(R.id.progress_bar).accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        this@BaseWebViewActivity.findViewById<WebView>(R.id.webview).visibility = View.GONE
        this@BaseWebViewActivity.findViewById<LinearLayout>(R.id.progress_bar).visibility = View.VISIBLE
    }
}
