/*
 * Collects a chat name, an optional email and a topic before a support chat, then sends the user
 * on to ChatActivity or ChatNotAvailableActivity. The activity is the ChatView of ChatPresenter2:
 * onCreate injects and attaches it, onPostCreate hides the form, requests support navigation and
 * wires the buttons, and onResume either shows the form or asks the presenter to preselect a
 * reason. The presenter answers through setChatEnabled, refreshContent, showEngagement and the
 * other view methods. chatOriginSubsection, read from the launching intent, is copied into each
 * screen this activity starts when non-empty, and it drives the analytics subsection.
 */
package com.evdaro.app.ui.support.chat

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.setOnClickAction
import com.evdaro.care.R
import com.evdaro.core.chat.entities.TouchCommerceStatus

class PreChatActivity : BaseActivity(), ChatPresenter2.ChatView {
    /**
     * Reason code from the launching intent. It is null when the extra is absent, and an empty
     * string makes onResume show the form without asking for a preselection.
     */
    private var preSelectedReasonCode: String? = null
    /**
     * Origin subsection from the intent; it is added to outgoing bundles only when non-empty, and
     * it is used for both analytics subsection getters.
     */
    private var chatOriginSubsection: String? = null

    /**
     * Text set here counts toward the start button's topic-length check and toward the topic
     * field's required validator.
     */
    override fun setReasonTitle(chatReasonName: String?) {
        findViewById<TextInputEditText>(ViewIds.chatTopic_et).setText(chatReasonName)
    }

    override fun refreshContent() {
        findViewById<View>(ViewIds.contentCard).setVisibility(View.VISIBLE)
        findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).setVisibility(View.GONE)
    }

    /**
     * Pressing OK dismisses the dialog and finishes this activity.
     */
    override fun showChatUnavailable() {
        MessageDialog(this).apply {
            setDialogType(ButtonDialog.DialogType.ALERT)
            setTitle(getString(R.string.ErrorTitle))
            setMessageResId(R.string.chat_unavailable)
            setPositiveButton(R.string.ok) {
                dismiss()
                exitScreen()
            }
        }.show()
    }

    /**
     * Set by the injection in onCreate; reading it, or validator below, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChatPresenter2

    lateinit var validator: InputValidator

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pre_chat)
        // Injection must come before attachView and before any other use of presenter or
        // validator, because both are lateinit.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        preSelectedReasonCode = intent.getStringExtra("preSelectedReasonCode")
        chatOriginSubsection = intent?.getStringExtra("chatOriginSubsection")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the validator that setChatEnabled filled with fields and the start button, then
        // detaches the presenter from this view.
        validator.clear()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(resources.getString(R.string.chat))
        setActionBarHomeEnabled(true)

        //start with the content hidden
        findViewById<CardView>(ViewIds.contentCard).setVisibility(View.GONE)

        // The content stays hidden until refreshContent, setChatEnabled with both flags true, or
        // the empty-code branch of onResume makes it visible.
        presenter.loadSupportNavigation()
        putAnalyticsParam("chatSelectedReasonCode", "")

        // Acts only when the name and topic fields both hold text, with length checked before
        // trimming. The trimmed name and email then go to startChat, and the email may be empty.
        // setChatEnabled also lets the validator control whether this button is enabled.
        findViewById<Button>(ViewIds.startButton).setOnClickAction {
            val nameTextLength: Int = findViewById<TextInputEditText>(ViewIds.chatNameTextField).getText().toString().length
            if (nameTextLength > 0) {
                val length: Int = findViewById<TextInputEditText>(ViewIds.chatTopic_et).getText().toString().length
                if (length > 0) {
                    val chatName: String = findViewById<TextInputEditText>(ViewIds.chatNameTextField).getText().toString().trim()
                    val email: String = findViewById<TextInputEditText>(ViewIds.emailTextField).getText().toString().trim()
                    presenter.startChat(chatName, email)
                }
            }
        }

        findViewById<Button>(ViewIds.cancelButton).setOnClickAction { finish() }

        // Clearing the email focus first fires its focus listener, which removes the email
        // validator when that field is empty. The selector dialog is built with the presenter and
        // filled from presenter.loadReasons().
        findViewById<TextInputEditText>(ViewIds.chatTopic_et).setOnClickAction {
            findViewById<TextInputEditText>(ViewIds.emailTextField).clearFocus()
            val topicsDialog: SelectorDialog = SelectorDialog(this, presenter)
            topicsDialog.setTitle(R.string.chatTopicsDialogTitle)
            topicsDialog.setPositiveButton(R.string.ok_button)
            topicsDialog.setNegativeButton(R.string.cancel_button)
            topicsDialog.bindData(presenter.loadReasons())
            topicsDialog.show()
        }
    }

    /**
     * Returns true without calling super, so the menu is shown every time.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    private fun exitScreen() = finish()

    /**
     * Runs on every resume. It sends the routing survey, then reveals the form when
     * preSelectedReasonCode is exactly empty. When the code is null or non-empty, the presenter
     * preselects it, with null passed as an empty string; for example, an intent without the extra
     * leads to preselectReason(""). Presenter chat data is cleared each time.
     */
    override fun onResume() {
        super.onResume()
        sendRoutingSurvey()
        if (preSelectedReasonCode != null && preSelectedReasonCode!!.isEmpty()) {
            findViewById<View>(ViewIds.contentCard).setVisibility(View.VISIBLE)
            findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).setVisibility(View.GONE)
        } else {
            presenter.preselectReason(preSelectedReasonCode ?: "")
        }
        presenter.clearChatData()
    }

    /**
     * Picks the next screen from the status. ChatActivity opens only when isChatAvailable holds,
     * inHOP equals "true" and chatStatus equals "online", both ignoring case. Otherwise
     * ChatNotAvailableActivity shows the busy text when chatStatus is exactly "busy", and the
     * offline text in any other case. For example, available with inHOP "TRUE" and status "Online"
     * opens the chat, while inHOP "false" with status "busy" shows busy. This activity finishes
     * after starting the next one.
     */
    override fun showEngagement(
        touchCommerceStatus: TouchCommerceStatus,
        email: String?,
        name: String?,
        newChat: Boolean
    ) {
        val intent = Intent()
        val bundle: Bundle

        if (touchCommerceStatus.isChatAvailable && touchCommerceStatus.inHOP.equals("true", true)
            && touchCommerceStatus.chatStatus.equals("online", true)) {
            // Name and email are stored as received, null included, alongside the newChat flag.
            intent.setClass(this, ChatActivity::class.java)
            bundle = Bundle()
            bundle.putString("email", email)
            bundle.putString("name", name)
            bundle.putBoolean("newChat", newChat)
            if (!chatOriginSubsection.isNullOrEmpty()) {
                bundle.putString("chatOriginSubsection", chatOriginSubsection)
            }
        }
        else if (touchCommerceStatus.chatStatus == "busy") {
            intent.setClass(this, ChatNotAvailableActivity::class.java)
            bundle = Bundle()
            bundle.putString("chatNotAvailable", getString(R.string.sprint_chat_busy))
            if (!chatOriginSubsection.isNullOrEmpty()) {
                bundle.putString("chatOriginSubsection", chatOriginSubsection)
            }
        } else {
            intent.setClass(this, ChatNotAvailableActivity::class.java)
            bundle = Bundle()
            bundle.putString("chatNotAvailable", getString(R.string.sprint_chat_offline))
            if (!chatOriginSubsection.isNullOrEmpty()) {
                bundle.putString("chatOriginSubsection", chatOriginSubsection)
            }
        }
        intent.putExtras(bundle)
        startActivity(intent)
        this@PreChatActivity.exitScreen()
    }

    /**
     * Swaps the form for the progress bar; the message is not displayed, and refreshContent
     * reverses the swap.
     */
    override fun showProgressDialog(message: String) {
        findViewById<View>(ViewIds.contentCard).setVisibility(View.GONE)
        findViewById<ContentLoadingProgressBar>(ViewIds.progress_bar).setVisibility(View.VISIBLE)
    }

    /**
     * Handles the availability result in three ways. With success and chatAvailable, the form is
     * shown and validation is wired up. With success but no availability, the user moves to
     * ChatNotAvailableActivity with the busy text. Without success, the form is hidden and
     * finishView is called. The return impression is tracked in both success cases.
     */
    override fun setChatEnabled(chatAvailable: Boolean, success: Boolean) {
        if (success) {
            if (chatAvailable) {
                refreshContent()
                trackChatReturnImpression()
                //disable the button
                findViewById<Button>(ViewIds.startButton).setEnabled(false)

                validator.addDebouncedTextValidator(findViewById<TextInputEditText>(ViewIds.chatNameTextField), validator.chatUsernameValidator)

                validator.addDebouncedTextValidator(findViewById<TextInputEditText>(ViewIds.chatTopic_et), validator.requiredValidator)

                // The start button is disabled first and then handed to the validator;
                // updateButtonState applies the validators' current result at once instead of
                // waiting for the next edit.
                validator.setButton(findViewById<Button>(ViewIds.startButton))

                validator.updateButtonState()

                // focus listener for email field
                findViewById<TextInputEditText>(ViewIds.emailTextField).setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        // The email validator is added each time the field gains focus, and it is
                        // removed on blur when the field is empty, so an empty email field carries
                        // no validator.
                        validator.addTextValidator(
                            findViewById<TextInputEditText>(ViewIds.emailTextField), validator.emailOrSpacesValidator
                        )
                        validator.updateButtonState()
                    } else {
                        //retrieve the current email
                        val currentEmail = findViewById<TextInputEditText>(ViewIds.emailTextField).getText().toString()
                        if (currentEmail.length == 0) {
                            validator.removeValidators(findViewById<TextInputEditText>(ViewIds.emailTextField))
                        }
                    }
                }

            } else {
                // Chat is not available - track return impression before showing not-available screen
                trackChatReturnImpression()
                val intent = Intent(this, ChatNotAvailableActivity::class.java)
                val bundle = Bundle()
                bundle.putString("chatNotAvailable", getString(R.string.sprint_chat_busy))

                if (!chatOriginSubsection.isNullOrEmpty()) {
                    bundle.putString("chatOriginSubsection", chatOriginSubsection)
                }

                intent.putExtras(bundle)
                startActivity(intent)
                this@PreChatActivity.exitScreen()
            }
        } else {
            // On a failed load, the form is hidden and the screen leaves through finishView.
            findViewById<View>(ViewIds.contentCard).setVisibility(View.GONE)
            finishView()
        }
    }

    /**
     * Called on every onResume; the fixed site section and the origin subsection form the event
     * parameters.
     */
    fun sendRoutingSurvey() {
        val analytics = this.analytics
        val params = AnalyticsTracker.AnalyticsParams()
        params.put("app.siteSection", "MyCarrierApp")  // ✅ Alphanumeric value
        params.put("app.siteSubSection", getAnalyticsOriginSiteSubsection())
        analytics.trackEvent("Chat Routing Survey", params.build())
    }

    /**
     * Get analytics origin site subsection
     * Returns the origin subsection where user started chat flow from
     * Falls back to parent class default if not set
     */
    override fun getAnalyticsOriginSiteSubsection(): String {
        // Only null falls back; an empty chatOriginSubsection is returned as the empty string.
        return chatOriginSubsection ?: super<BaseActivity>.getAnalyticsOriginSiteSubsection()
    }

    /**
     * Get analytics page name
     * Overrides parent class method to return "Chat"
     */
    override fun getAnalyticsPageName(): String {
        return "Chat"
    }

    /**
     * Get analytics site subsection
     * Overrides parent class method to return the origin subsection
     * This return the origin subsection where user started chat flow from
     */
    override fun getAnalyticsSiteSubsection(): String {
        return getAnalyticsOriginSiteSubsection()
    }
}
