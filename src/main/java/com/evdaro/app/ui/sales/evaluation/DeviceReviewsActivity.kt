package com.evdaro.app.ui.sales.evaluation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.datasource.network.NetworkStatus
import com.evdaro.app.ViewIds
import com.evdaro.app.core.activity.CartActivityBase
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import javax.inject.Inject

/**
 * Activity that displays the reviews web page for a device
 */
class DeviceReviewsActivity : CartActivityBase(), AccountView {

    @Inject lateinit var presenter: DeviceOverviewPresenter

    @Inject lateinit var networkUtil: NetworkStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_reviews)
        // Always configure the graph first.
        buildUiComponent().injectDeviceReviewsActivity(this)
        // The presenter is a lateinit field filled by the injection above, so attaching it earlier
        // would throw UninitializedPropertyAccessException.
        presenter.attachView(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarIcon(R.string.reviews_title)

        val deviceName = intent.getStringExtra("orderType")
        presenter.trackDeviceOverview(deviceName)

        val reviewsUrl = intent.getStringExtra("reviews_url")
        loadReviewsUrl(reviewsUrl)
    }

    /**
     * Load a WebView to display the reviews URL in the intent
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadReviewsUrl(reviewsUrl: String?) {
        // Cookies must be accepted before the analytics cookie is set, and both happen before
        // loadUrl so the first request can carry the cookie.
        CookieManager.getInstance().setAcceptCookie(true)
        // Add analytics ID to cookie, if available
        if (!coreDataKey.isNullOrEmpty()) {
            val cookieField = "analyticsId=$coreDataKey"
            CookieManager.getInstance().setCookie(presenter.cookieDomain, cookieField)
        }

        val webView: WebView = findViewById(ViewIds.webView)
        with(webView.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        webView.webChromeClient = WebChromeClient()

        // The client is installed before any load so the first page's start and finish callbacks
        // already toggle the progress display.
        webView.webViewClient = createWebViewClient()

        // If we're not connected then don't bother attempting to load the website
        val errorMessage: String
        // Only a connected device with a URL loads the page and returns early; the other two
        // branches fall through to the shared error handling below.
        if (networkUtil.isNetworkConnected()) {
            if (null != reviewsUrl) {
                val toSend: MutableMap<String, String> = HashMap()

                analytics.logEvent("Going to web URL:$reviewsUrl", "WebView", toSend)
                webView.loadUrl(reviewsUrl)
                return
            } else {
                AppLogger.logDebug("jnr", "No Url provided, showing no content error.")
                ViewTextHelper.fadeVisibility(findViewById<LinearLayout>(ViewIds.contentLoadingProgress), View.GONE)
                errorMessage = getString(R.string.no_content)
            }
        } else {
            AppLogger.logDebug("jnr", "No Network Connection, showing no connectivity error.")
            ViewTextHelper.fadeVisibility(findViewById<LinearLayout>(ViewIds.contentLoadingProgress), View.GONE)
            errorMessage = getString(R.string.no_connectivity)
        }

        // Reached only when offline or when no URL was passed; the presenter and the dialog get
        // the same message.
        presenter.showMessage(errorMessage)
        showErrorDialog(errorMessage)
    }

    /**
     * Display an error message to the user
     */
    private fun showErrorDialog(errorMessage: String) {
        // Hide the web view since the web page won't load
        findViewById<WebView>(ViewIds.webView).visibility = View.GONE

        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(R.string.warning)
            setMessage(errorMessage)
            setPositiveLabel(R.string.ok)
            // Confirming the error closes the activity, because the hidden WebView leaves nothing
            // to show.
            setPositiveAction({ finish() })
        }.show()
    }

    /**
     * Creates a WebViewClient that switches between the progress display and the web view while a page loads.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Show the progress display when a page load has started
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // This runs on every navigation, including back navigation, so the progress
                // display reappears for each page; onPageFinished reverses it.
                ViewTextHelper.fadeVisibility(findViewById<WebView>(ViewIds.webView), View.GONE)
                ViewTextHelper.fadeAlpha(findViewById<LinearLayout>(ViewIds.contentLoadingProgress))
            }

            /**
             * When the page load has completed then hide the progress
             * display.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                ViewTextHelper.fadeVisibility(findViewById<LinearLayout>(ViewIds.contentLoadingProgress), View.GONE)
                ViewTextHelper.fadeAlpha(findViewById<WebView>(ViewIds.webView))
            }
        }
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Handle when the user presses the "back" button. If the WebView can go back then it navigates back,
     * otherwise the default back behaviour is used.
     */
    override fun onBackPressed() {
        // Back first walks the WebView's own history and only leaves the activity when no earlier
        // page remains.
        findViewById<WebView>(ViewIds.webView).let {
            if (it.canGoBack()) {
                it.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
