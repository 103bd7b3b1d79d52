/*
 * Loads a do-not-sell privacy page into a WebView by POSTing bytes passed to loadPage, and saves
 * the value the page sends back through a JavaScript bridge. onPostCreate sets up the WebView
 * clients and the bridge before calling presenter.loadAemConfig, so a loadPage call that follows
 * finds them in place. The page can close the screen by closing its window. With no network,
 * loadPage shows an error dialog instead of loading. An SSL error cancels the load.
 */
package com.evdaro.app.ui.home.policy

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.datasource.network.NetworkStatus
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import kotlinx.android.synthetic.main.activity_do_not_sell_privacy.*

private const val TAG_DNSWEB = "dns_webview"

/**
 * Activity which displays DNS Page url with postData
 */
class DoNotSellPrivacyActivity : BaseActivity(), PolicyPresenterImpl.PolicyDnsView {

    // Receives messages posted by the web page through the "opener" object
    private inner class DnsMessageBridge {
        /**
         * Without this annotation the method is not reachable from page script. The page calls it
         * as opener.postMessage(dns, domain). Only dns is passed to the presenter, and domain is
         * only logged.
         */
        @JavascriptInterface
        fun postMessage(dns: String, domain: String) {
            AppLogger.logDebug(TAG_DNSWEB, "MESSAGE FROM WEB: $dns $domain")
            presenter.saveDnsPreference(dns)
        }
    }

    /**
     * Filled in by inject in onCreate, so it must not be read before that call.
     */
    lateinit var presenter: PolicyPresenterImpl
    lateinit var networkUtil: NetworkStatus

    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here the layout is set before injection, which is the reverse of WhatsNewActivity.
        // Neither step depends on the other.
        setContentView(R.layout.activity_do_not_sell_privacy)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The anonymous chrome client holds a reference to this activity, so it is detached before
        // the WebView is destroyed.
        webview.webChromeClient = null
        webview.destroy()

        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val title = getString(R.string.dns_page_title)
        setActionBarHomeEnabled(true)
        app_bar.visibility = View.VISIBLE
        setActionBarTitle(title)

        // Must run before loadAemConfig so that the clients and the "opener" bridge are attached
        // before any page loads.
        setupWebView()

        presenter.loadAemConfig()
        presenter.trackDnsPageView()
    }

    private fun setupWebView() {
        webview.webViewClient = createWebViewClient()
        webview.webChromeClient = createChromeClient()

        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        // The page script reaches the bridge as window.opener, and postMessage is the only method
        // it exposes.
        webview.addJavascriptInterface(DnsMessageBridge(), "opener")
    }

    private fun createWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AppLogger.logDebug(TAG_DNSWEB, "Finished Loading URL:" + url)

            // onPageStarted hides the WebView and shows progress, and this reverses both. As a
            // result the WebView is visible only after a load has finished.
            hideProgressDialog()
            view?.visibility = View.VISIBLE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            AppLogger.logDebug(TAG_DNSWEB, "Started Loading URL:" + url)
            showProgressDialog(getString(R.string.progress_message))
            view?.visibility = View.GONE
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            AppLogger.logError(TAG_DNSWEB, "Received SSL error: $error")
            // Cancelling rejects the connection, so the page is not loaded over a certificate that
            // failed validation.
            handler.cancel()
        }
    }

    private fun createChromeClient(): WebChromeClient = object : WebChromeClient() {
        override fun onCloseWindow(window: WebView?) {
            AppLogger.logDebug(TAG_DNSWEB, "Received onCloseWindow event; finishing activity.")
            super.onCloseWindow(window)

            // The keyboard is hidden before finishing, so it does not stay up after the window
            // closes.
            hideKeyboard()
            finish()
        }
    }

    override fun loadPage(url: String, postData: ByteArray) {
        // The presenter may answer after the user has left, so a finishing activity skips touching
        // the WebView and dialogs.
        if (isFinishing) {
            return
        }

        val isConnected = networkUtil.isNetworkConnected()

        if (isConnected) {
            // The whole POST body is decoded and written to the debug log.
            AppLogger.logDebug(TAG_DNSWEB, "Calling webview.postUrl() url:$url  postData:" + String(postData))
            webview.postUrl(url, postData)
        } else {
            AppLogger.logDebug(TAG_DNSWEB, "No Network Connection, showing no connectivity error.")
            val message = getString(R.string.no_connectivity)
            presenter.logDnsError(TAG_DNSWEB, message)
            // The dialog's OK button finishes the activity. The progress dialog is hidden in case
            // one was already showing.
            showErrorDialog(message)
            hideProgressDialog()
        }
    }

    private fun showErrorDialog(message: String) {
        // Hiding the WebView leaves only the dialog over an empty screen.
        webview.visibility = View.GONE

        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(R.string.warning)
            setMessage(message)
            setPositiveLabel(R.string.ok)
            setPositiveAction { finish() }
            show()
        }
    }
}
