/*
 * Shows a "chat not available" message passed in through the intent, with a Done button that
 * closes the screen. onCreate injects and attaches the presenter and reads the message and
 * origin-subsection extras. onPostCreate copies the message into the text view and wires up Done.
 * onResume reports the message as an analytics state. Both analytics calls take their subsection
 * from getAnalyticsOriginSiteSubsection, which falls back to the base activity's value when no
 * origin extra was passed.
 */
package com.evdaro.app.ui.support.chat

import android.os.Bundle
import android.view.Menu
import com.evdaro.app.analytics.AnalyticsTracker.AnalyticsParams
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.chat_not_available.*

class ChatNotAvailableActivity : BaseActivity(), AccountView {

    // onCreate overwrites this with the extra, so it becomes null when "chatNotAvailable" is
    // absent; the view then shows no text and tracking sends "".
    private var chatNotAvailableMessage: String? = ""

    @Inject
    lateinit var presenter: ChatNotAvailablePresenter

    override fun getPresenter(): com.evdaro.app.mvp.BasePresenter<*>? = presenter

    private var originSubsection: String? = null

    // getAnalyticsSiteSubsection and both tracking methods route through here, so one extra sets
    // the subsection for every event.
    override fun getAnalyticsOriginSiteSubsection(): String {
        return originSubsection ?: super<BaseActivity>.getAnalyticsOriginSiteSubsection()
    }

    override fun getAnalyticsSiteSubsection(): String {
        return getAnalyticsOriginSiteSubsection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_not_available)
        buildUiComponent().inject(this)
        // Injection must come first, because presenter is lateinit and reading it earlier throws.
        presenter.attachView(this)
        val bundle = this.intent.extras
        chatNotAvailableMessage =  bundle?.getString("chatNotAvailable")
        originSubsection =  intent?.getStringExtra("chatOriginSubsection")
    }

    // By now onCreate has read the extra, so the message is ready for the view.
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getResources().getString(R.string.chat))

        chat_not_available.text =  chatNotAvailableMessage

        done.onClick {
            trackChatAction("Clicked - Chat : Chat Done")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen reports the message again.
        trackChatMessage(chatNotAvailableMessage)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    private fun trackChatMessage(chatMessage: String?) {
        // For origin "Billing" this gives "MyAccountApp : Billing : Chat Message".
        val pageName = "MyAccountApp : " + getAnalyticsOriginSiteSubsection() + " : Chat Message"
        // Only the first 100 characters of the message are reported
        val modifiedChatMessage = if (chatMessage == null) {
            ""
        } else if (chatMessage.length > 100) {
            // A 250-character message is cut to its first 100 characters, and a message of exactly
            // 100 is sent unchanged.
            chatMessage.substring(0, 100)
        } else {
            chatMessage
        }

        val params = AnalyticsParams()
        params.add("app.siteSection", "MyAccountApp")
        params.add("app.siteSubSection", getAnalyticsOriginSiteSubsection())
        params.add("pageWithMessage", pageName)
        params.add("app.message", modifiedChatMessage)
        analytics.trackState("Chat Message", params.build())
    }

    // Sends the same section fields as trackChatMessage but no message text; the Done click calls
    // this before finish.
    fun trackChatAction(actionName: String) {
        val params = AnalyticsParams()
        params.add("app.siteSection", "MyAccountApp")
        params.add("app.siteSubSection", getAnalyticsOriginSiteSubsection())
        analytics.trackAction(actionName, "Chat Message", params.build())
    }
}
