/*
 * Shows an authenticated page in a WebView. onCreate injects and attaches the presenter, and
 * onPostCreate applies an optional toolbar title before calling presenter.loadAuthenticatedUrl.
 * showAuthenticatedUrl seeds the cookie store, installs the clients and loads the address from
 * buildDestinationUrl, or shows an error dialog when there is no address or no network. During
 * browsing the WebViewClient sends PDF links out of the app, closes the screen on a reg=abort
 * query and swaps the progress bar in around each page load.
 */
package com.evdaro.app.ui.common.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.appbar.AppBarLayout
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import app.datasource.network.NetworkStatus
import java.net.URI
import java.net.URISyntaxException
import javax.inject.Inject
import com.evdaro.app.ui.common.webview.WebViewPresenter2 as WebViewPresenter

class WebViewActivity : BaseWebViewActivity(), WebViewPresenter.WebViewPresenterView {

    /**
     * Set by buildUiComponent().inject in onCreate; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: WebViewPresenter

    @Inject
    lateinit var networkUtil: NetworkStatus



    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Both overloads run the same PDF check and abort check, so navigation is handled
             * alike on older and newer platform levels. Returning true stops the WebView from
             * loading the URL itself.
             */
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request becomes the string "null", which parses as a URI with no query,
                // so loading simply continues.
                val url = request?.url.toString()
                if (openPdfExternally(url)) return true
                return handleUrlOverride(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (openPdfExternally(url)) return true
                return handleUrlOverride(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any certificate error cancels the load instead of going on.
                handler.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                AppLogger.logDebug("jnr", "Started Loading URL:$url")
                // Each page start hides the web view behind the progress bar, and onPageFinished
                // reverses this through refreshContent.
                showProgressDialog("")
                view?.visibility = View.GONE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                AppLogger.logDebug("jnr", "Finished Loading URL:$url")
                refreshContent()
                view?.visibility = View.VISIBLE
                super.onPageFinished(view, url)
            }
        }
    }

    private fun openPdfExternally(url: String?) : Boolean {
        val urlstr = url
        if (urlstr != null && urlstr.endsWith(".pdf")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlstr))
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.putExtra(Browser.EXTRA_HEADERS, Bundle())
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    private fun handleUrlOverride(view: WebView?, url: String?): Boolean {
        try {
            val uri = URI(url)
            //a "reg=abort" query asks to stop loading and close this screen
            if (uri.query != null && uri.query.contains("reg=abort")) {
                view?.stopLoading()
                finish()
                return true
            }
        } catch (ex: URISyntaxException) {
            ex.printStackTrace()
        }
        return false
    }

    private fun showErrorDialog(errorMessage: String) {
        findViewById<WebView>(R.id.webview).visibility = View.GONE
        // The dialog's only button finishes the screen, so every error shown here ends the
        // activity.
        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(R.string.warning)
            setMessage(errorMessage)
            setPositiveLabel(R.string.ok)
            setPositiveAction { finish() }
        }.show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showAuthenticatedUrl(cookieDomain: String, accessTokenCookie: String) {

        // Resolved before cookies are touched; a null result leads to the no-content error below.
        val urlString = buildDestinationUrl()

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Clears every stored cookie before the new set is written, so cookies from earlier
            // sessions do not go along with this page; no completion callback is used.
            CookieManager.getInstance().removeAllCookies(null)

            //set auth cookie
            if (!accessTokenCookie.isBlank()) {
                // A blank token skips only the auth cookie; the page still loads with the other
                // cookies.
                setCookie(cookieDomain, accessTokenCookie)
            }


            setCookie(cookieDomain, "webview=true")
            setCookie(cookieDomain, "os=android")
            setCookie(cookieDomain, "Splash=true")
            setCookie(cookieDomain, "JSESSIONIDR8S")
            setCookie(cookieDomain, "dnt=" + presenter.getDoNotSellFlag())

            //Set the WEBVIEW cookies on the main domain as well
            if (cookieDomain != ".carrier.example") {
                setCookie(".carrier.example", "webview=true")
                setCookie(".carrier.example", "os=android")
                setCookie(".carrier.example", "Splash=true")
            }
        }

        if (!coreDataKey.isBlank()) {
            CookieManager.getInstance().setCookie(cookieDomain, "analyticsId=" + coreDataKey)
        }

        // Clients and settings are installed before loadUrl, so the first navigation already goes
        // through the PDF and abort handling.
        findViewById<WebView>(R.id.webview).webChromeClient = createChromeClient()
        findViewById<WebView>(R.id.webview).webViewClient = createWebViewClient()


        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true

        // The when yields the error text for the two failure cases. The success case returns early
        // after loadUrl, so the dialog and refreshContent below run only on failure.
        val errorMessage = when {
            networkUtil.isNetworkConnected -> {
                if (urlString != null) {
                    //Then we have a URL for the webview to display
                    AppLogger.logDebug("amk", "open webview $urlString")
                    analytics.trackEvent("Going to web URL:$urlString", "WebView", HashMap<String, String>())

                    findViewById<WebView>(R.id.webview).loadUrl(urlString)
                    return
                } else {
                    //No URL to show.
                    AppLogger.logDebug("jnr", "No Url provided, showing no content error.")
                    // The presenter is told of the error as well, and the same text then goes to
                    // the dialog.
                    this.getString(R.string.no_content).also { presenter.showError(it) }
                }
            }
            else -> {
                //No network connectivity.
                AppLogger.logDebug("jnr", "No Network Connection, showing no connectivity error.")
                this.getString(R.string.no_connectivity).also { presenter.showError(it) }
            }
        }
        showErrorDialog(errorMessage)
        refreshContent()
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.webview).destroy()
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A toolbarTitle extra turns on the app bar with up navigation and uses the extra as the
        // title; without it the app bar stays as the layout defines it.
        this.intent.extras?.getString("toolbarTitle")?.run {
            this@WebViewActivity.setActionBarHomeEnabled(true)
            this@WebViewActivity.findViewById<AppBarLayout>(R.id.app_bar).visibility = View.VISIBLE
            this@WebViewActivity.setActionBarTitle(this)
        }

        // Called here, after onCreate has injected and attached the presenter, so the presenter
        // has a view to answer.
        presenter.loadAuthenticatedUrl()
    }
}
