/*
 * Shows the open-source license page: a white toolbar with the license title, a WebView that loads
 * the bundled open_source_licenses.html asset, and a continue button that closes the screen.
 */
package com.evdaro.app.ui.support

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evdaro.app.ViewIds
import com.evdaro.care.R

class LicenseAcknowledgementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_acknowledgement)

        findViewById<Toolbar>(ViewIds.toolbar)!!.setTitle(R.string.license_activity_title)
        findViewById<Toolbar>(ViewIds.toolbar)!!.setBackgroundColor(ContextCompat.getColor(this, com.qualtrics.R.color.white))

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        findViewById<Button>(ViewIds.lic_continue_btn).setOnClickListener { v: View? -> finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check skips destroy when the layout has no view with this id.
        if (findViewById<WebView>(ViewIds.webView) != null) {
            findViewById<WebView>(ViewIds.webView)!!.destroy()
        }
    }

    override fun onStart() {
        super.onStart()
        val webView = findViewById<WebView>(ViewIds.license_webview)
        // Because the load happens in onStart, the page loads again each time the activity returns
        // to the foreground.
        webView.loadUrl("file:///android_asset/open_source_licenses.html")
    }
}
