/*
 * Hosts a WebView for signed-in pages. onCreate injects the presenter and attaches it. The view
 * callbacks addCookies and showLoggedOut then either load the page or hand off to login.
 * addCookies seeds the WebView cookie store and stores the bare token value and cookie domain.
 * AuthWebViewClient later reads those two fields when it intercepts links containing
 * "olivedocuments" and opens them in an external viewer. The WebView stays hidden while each page
 * loads and is shown again only when cookies exist for the finished URL.
 */
package com.evdaro.app.ui.common.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.Browser
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.util.AppLogger
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * An activity for WebViews intended for the user's credentialed areas of the site.
 */
class AuthenticatedWebViewActivity : BaseWebViewActivity(), AuthenticatedWebViewPresenter.AuthenticatedWebViewView {

    @Inject
    lateinit var presenter: AuthenticatedWebViewPresenter

    override fun getPresenter(): BasePresenter<*>? = presenter

    // Set in onPostCreate only when the intent carries a "toolbarTitle" extra.
    private var toolbarTitle: String? = null

    // Holds the value part of the access-token cookie, parsed in addCookies, and is attached as a
    // header to external document requests.
    private var accessToken: String? = null

    private var tokenCookieDomain: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view) // reuse Web_View layout
        buildUiComponent().injectAuthenticatedWebViewActivity(this)

        presenter.attachView(this)
    }

    // The WebView is destroyed before the base class tears the activity down, and the presenter is
    // detached last.
    override fun onDestroy() {
        webview.destroy()
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // A title extra switches on the app bar and home button; without it the layout's default
        // visibility stays.
        val extras = intent.extras
        val title = extras?.getString("toolbarTitle")
        if (title != null) {
            setActionBarHomeEnabled(true)
            app_bar.visibility = View.VISIBLE
            setActionBarTitle(title)
            toolbarTitle = title
        }
    }

    // If buildDestinationUrl gives null, the method logs and returns before any field or cookie
    // changes.
    override fun addCookies(cookieDomain: String, accessTokenCookie: String, accountIdCookie: String) {
        val url = buildDestinationUrl()
        if (url == null) {
            AppLogger.logError("authWebView", "cannot open authenticated webview without a URL path")
            return
        }

        try {
            // With limit 2 only the first "=" splits, so "token=a=b" yields "a=b". A cookie
            // without "=" throws on index 1, which is caught, and the earlier accessToken stays.
            accessToken = accessTokenCookie.split("=", limit = 2)[1]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tokenCookieDomain = cookieDomain

        // Clears every cookie in the shared WebView store, so only the cookies set below go with
        // the first request.
        CookieManager.getInstance().removeAllCookies { }

        // The token and account-id cookies are set only for a non-blank token cookie, while the
        // flag cookies below are always set.
        if (accessTokenCookie.isNotBlank()) {
            CookieManager.getInstance().setCookie(cookieDomain, accessTokenCookie)
            CookieManager.getInstance().setCookie(cookieDomain, accountIdCookie)
        }

        CookieManager.getInstance().setCookie(cookieDomain, "os=android")
        CookieManager.getInstance().setCookie(cookieDomain, "webview=true")
        CookieManager.getInstance().setCookie(cookieDomain, "Splash=true")
        CookieManager.getInstance().setCookie(cookieDomain, "dnt=" + presenter.getDoNotSellFlag())

        if (getCoreDataKey().isNotEmpty()) CookieManager.getInstance().setCookie(cookieDomain, "analyticsId=" + getCoreDataKey())

        // instantiate the web view and load the initial URL
        webview.webChromeClient = ConsoleChromeClient()
        // Clients and settings are installed before loadUrl, so the first page already goes
        // through AuthWebViewClient.
        webview.webViewClient = AuthWebViewClient()

        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true

        webview.loadUrl(url)
    }

    /**
     * Open the login screen with the extras of the current intent.
     */
    override fun showLoggedOut() {
        // With no destination URL, login is not opened and this activity stays open.
        val url = buildDestinationUrl()

        if (url == null) {
            AppLogger.logError("authWebView", "cannot open authenticated webview without a URL path")
            return
        }

        val intent = Intent(this, AuthenticatedWebViewActivity::class.java)
        intent.putExtra("destinationUrl", url)
        intent.putExtra("toolbarTitle", toolbarTitle)
        val loginIntent = Intent(this, LoginActivity::class.java)
        // Every extra of this activity's intent, if there are any, is copied onto the login
        // intent.
        this.intent.extras?.let { loginIntent.putExtras(it) }

        startActivity(loginIntent)
        finish()
    }

    private inner class AuthWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            AppLogger.logDebug("onPageStarted", url)
            // The page is hidden and a progress dialog is shown until onPageFinished decides
            // whether to reveal it.
            view?.visibility = View.GONE
            showProgressDialog(getString(R.string.progress_message))
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            AppLogger.logDebug("onPageFinished", url)
            refreshContent()
            // The view becomes visible only if the cookie store returns cookies for the finished
            // URL; otherwise it stays hidden.
            val cookies = CookieManager.getInstance().getCookie(url)
            if (cookies != null) {
                AppLogger.logDebug("Cookies:", formatCookies(cookies))
                view?.visibility = View.VISIBLE
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes the string "null", which never matches, so the WebView loads
            // normally.
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }

        /**
         * Returning true stops the WebView from loading the URL, and false lets it load the page
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && url.contains("olivedocuments")) {
                view?.stopLoading()

                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // With NO_HISTORY, the viewer activity is not kept in the back stack once the user
                // leaves it.
                i.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // hand the access token to the viewer as a request header when one is known
                // and the document lives on the domain that already holds the token cookie
                if (!accessToken.isNullOrBlank() && isOnTokenCookieDomain(url)) {
                    val b = Bundle()
                    b.putString("access_token", accessToken)
                    i.putExtra(Browser.EXTRA_HEADERS, b)
                }
                // When no app can handle the intent, the exception is only printed, and the link
                // is still reported as handled.
                try {
                    startActivity(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return false
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            AppLogger.logError("error", "$errorCode, $description, $failingUrl")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Reject pages with SSL certificate errors
            handler?.cancel()
        }
    }

    // Returning true marks each console message as handled after it is logged with its line and
    // source.
    private inner class ConsoleChromeClient : WebChromeClient() {
        override fun onConsoleMessage(message: ConsoleMessage): Boolean {
            AppLogger.logDebug("CONTENT", message.message()
                    + " at " + message.lineNumber()
                    + " - " + message.sourceId())
            return true
        }
    }

    private fun isOnTokenCookieDomain(url: String): Boolean {
        val domainValue = tokenCookieDomain ?: return false
        val host = Uri.parse(url).host?.lowercase() ?: return false
        val domain = (Uri.parse(domainValue).host ?: domainValue.substringBefore('/'))
                .trimStart('.').lowercase()
        if (domain.isEmpty()) return false
        return host == domain || host.endsWith(".$domain")
    }

    // For example, "a=1; b=2" becomes "\na\n b". Names keep their leading space, and pieces
    // without "=" are skipped.
    private fun formatCookies(cookieString: String): String {
        val lines = cookieString.split(";")
        val sb = StringBuilder()
        for (line in lines) {
            val parts = line.split("=")
            if (parts.size > 1) {
                // only cookie names are listed, as values may hold credentials
                sb.append("\n")
                sb.append(parts[0])
            }
        }
        return sb.toString()
    }
}
