/*
 * Runs the support chat screen. It reads the customer's name, email and new-chat flag from the
 * launch intent, passes chat work to ChatPresenter, and draws whatever the presenter sends back
 * through the ChatPresenter.ChatView overrides. The input area at the bottom switches between the
 * message field, an enter-details button and a row of yes/no or continue buttons. Each switch
 * flips one layout in and another out, using two shared animators and one shared listener. Forms
 * are chosen by automaton id and open in a FormDialog; both its submit and its cancel reset the
 * presenter's form and message state. Keys in prefs such as engagementID, chatEnd, asyncChat and
 * message carry chat state across pauses and stops, and onStop posts a notification when a
 * conversation is still active while the app is in the background.
 */
package com.evdaro.app.ui.support.chat

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.Moshi
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evdaro.app.AppInitializer
import com.evdaro.app.ViewIds
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.BottomNavActivity
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.login.LoginActivity
import com.evdaro.app.ui.support.chat.form.AddServiceFormView
import com.evdaro.app.ui.support.chat.form.AddressEntryView
import com.evdaro.app.ui.support.chat.form.ChatFormFaqView
import com.evdaro.app.ui.support.chat.form.ChatFormView
import com.evdaro.app.ui.support.chat.form.ChatMessageItem
import com.evdaro.app.ui.support.chat.form.CreditCardForm
import com.evdaro.app.ui.support.chat.form.ServiceDescriptionView
import com.evdaro.app.ui.support.chat.form.DatePickerFormView
import com.evdaro.app.ui.support.chat.form.DeviceCodeImeiFormView
import com.evdaro.app.ui.support.chat.form.DeviceDetailsFormView
import com.evdaro.app.ui.support.chat.form.DynamicButtonsFormView
import com.evdaro.app.ui.support.chat.form.FormDialog
import com.evdaro.app.ui.support.chat.form.FormOptionSelectView
import com.evdaro.app.ui.support.chat.form.MultiSelectFormDialog
import com.evdaro.app.ui.support.chat.form.PaymentArrangementConfirmationView
import com.evdaro.app.ui.support.chat.form.PaymentCheckingForm
import com.evdaro.app.ui.support.chat.form.PaymentConfirmationView
import com.evdaro.app.ui.support.chat.form.PaymentDateView
import com.evdaro.app.ui.support.chat.form.SingleSelectFormView
import com.evdaro.app.ui.support.chat.form.TextFieldFormView
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.FormData
import javax.inject.Inject
import app.events.bus.EventBus
import app.di.providers.MoshiConfig

/**
 * Presenter callbacks arrive on the ChatView overrides below. The presenter is attached in
 * onCreate right after injection and detached only in onDestroy.
 */
class ChatActivity : BaseActivity(), ChatPresenter.ChatView {

    /**
     * Field-injected by buildUiComponent().inject(this) in onCreate. Because it is lateinit,
     * reading it before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ChatPresenter
    /**
     * One listener instance serves every flip. Each flipViews call points it at the view being
     * flipped out, so the target set most recently is the one hidden when a flip-in ends.
     */
    private val visibilityListener = ViewHideAnimatorListener()
    /**
     * Set from the launch intent. showLoggedInState clears it after it starts or loads the new
     * chat, so a repeated callback does not start a second one.
     */
    private var newChat = false
    /**
     * Both animators are inflated in onResume by loadFlipAnimators, so no flip can run before the
     * first onResume.
     */
    private lateinit var flipOutAnimator: AnimatorSet
    private lateinit var flipInAnimator: AnimatorSet
    private var chatOriginSubsection: String? = null
    /**
     * Name and email fall back to empty strings when the intent has no extras or lacks these keys.
     * They are passed to the presenter when a transcript is loaded or a chat is started.
     */
    private var name = ""
    private var email = ""
    /**
     * showBottomSheet replaces this on every call, so onFormSubmit and showPinRecovery act on the
     * dialog opened last. Because the field is lateinit, using it before any sheet has opened
     * throws.
     */
    lateinit var dialog: FormDialog

    /**
     * Created in setupConversationRecycler during onPostCreate. showItems replaces its whole item
     * list at once.
     */
    lateinit var conversationAdapter: ChatOutgoingList

    /**
     * The view is looked up again on every access rather than cached.
     */
    private val conversationRecyclerViewList get() = findViewById<RecyclerView>(ViewIds.conversationRecyclerView)

    lateinit var linearLayoutManager: LinearLayoutManager

    // Sets the camera distance for the layouts that flip in and out.
    private fun setCameraDistances() {
        // Density scales the distance so the 3D flip looks the same on every screen. For example,
        // at density 2.0 the camera distance is 8000 * 2.0 = 16000 pixels.
        val scale = resources.displayMetrics.density
        val cameraDistance = 8000 * scale
        // These three layouts are the only targets that flipViews animates.
        findViewById<ConstraintLayout>(ViewIds.enterDetailsLayout).cameraDistance = cameraDistance
        findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout).cameraDistance = cameraDistance
        findViewById<ConstraintLayout>(ViewIds.message_layout).cameraDistance = cameraDistance
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun onCreate(inst: Bundle?) {
        super.onCreate(inst)
        setContentView(R.layout.chat)
        // Injection has to happen before attachView, because presenter is uninitialized until
        // inject runs.
        buildUiComponent().inject(this)
        presenter.attachView(this)
        // The subscriptions are kept in disposables. A typing event shows the agentTyping label,
        // and a forgot-PIN event is passed on to the presenter.
        disposables.add(eventBus.subscribe(EventBus.BusEvent.CHAT_AGENT_TYPING) {
            showAgentTyping()
        })
        disposables.add(eventBus.subscribe(EventBus.BusEvent.CHAT_FORGOT_PIN_SQA) {
            presenter.forgotPinSqa()
        })

        // chatOriginSubsection is read with getStringExtra and stays null when absent. In that
        // case the analytics getters fall back to BaseActivity's subsection.
        val extras = intent.extras;
        if (extras != null) {
            name = extras.getString("name", "")
            newChat = extras.getBoolean("newChat", false)
            email = extras.getString("email", "");
            chatOriginSubsection = intent?.getStringExtra("chatOriginSubsection")
        }

    }

    override fun getCustomerName(): String {
        return this.name
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is stored in optionsMenu before the availability check, because
        // showChatAvailable and refreshChat reach the end-chat item through that field.
        menuInflater.inflate(R.menu.activity_chat_menu, menu)
        optionsMenu = menu
        presenter.checkChatAvailability()

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This one item handles two steps. The first tap ends the chat and renames the item Done.
        // Once the presenter reports the chat as ended, the next tap clears the chat prefs and
        // closes the screen.
        when (item.itemId) {
            R.id.end_chat_menu -> {
                if (presenter.isChatEnded()) {
                    clearChatPrefs()
                    presenter.clearTouchCommerceStatus()
                    finish()
                } else {
                    showChatFinished()
                    // After ending, the minimize arrow is hidden and, below, the message field is
                    // disabled.
                    findViewById<ImageView>(ViewIds.carrot_down).visibility = View.GONE
                    item.setTitle(R.string.done)
                    presenter.endChat()
                    showEmptyState()
                    findViewById<EditText>(ViewIds.edit_senderMessage).isEnabled = false
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun setClickListeners() {
        findViewById<ImageView>(ViewIds.carrot_down).setOnClickListener {
            // Minimizing tells the presenter first, then closes with no enter animation and a
            // slide-out exit animation.
            presenter.minimizeDatapass()
            trackPageAction("Chat", "Chat : Hide Chat")
            finish()
            overridePendingTransition(0, R.anim.slide_out)
        }
        findViewById<FloatingActionButton>(ViewIds.btn_sendMessage).setOnClickListener {
            // Text that is blank after trimming, or that contains a newline, is not sent. For
            // example, "   " trims to an empty string and is ignored.
            val message = findViewById<EditText>(ViewIds.edit_senderMessage).text.toString().trim { it <= ' ' }
            if (!message.isEmpty() && !message.contains("\n")) {
                presenter.sendChatMessage(findViewById<EditText>(ViewIds.edit_senderMessage).text.toString())
            }
        }

        findViewById<Button>(ViewIds.enter_details_button).setOnClickListener {
            presenter.openFormScreen()
        }

        findViewById<Button>(ViewIds.yesButton).setOnClickListener {
            // Each answer button turns off its own clicks before reporting to the presenter, so a
            // double tap reaches the presenter only once. showConfirmDialog and setFormVisible
            // make the buttons clickable again.
            findViewById<Button>(ViewIds.yesButton).isClickable = false
            presenter.handleYesAnswer()
        }

        findViewById<Button>(ViewIds.noButton).setOnClickListener {
            findViewById<Button>(ViewIds.noButton).isClickable = false
            presenter.handleNoAnswer()
        }

        findViewById<Button>(ViewIds.continue_button).setOnClickListener {
            findViewById<Button>(ViewIds.continue_button).isClickable = false
            presenter.submitContinue()
        }
    }

    private fun setupActionBar() {
        setActionBarTitle(getString(R.string.chat))
        setActionBarHomeEnabled(true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // newChat is already known here because onCreate read the extras. For a new chat while an
        // async chat flag is stored, the end-chat item is hidden.
        if (newChat && prefs.getBoolean("asyncChat", false)) {
            showChatAvailable()
        }
        presenter.loadConfigAndCaStatus()
        setupActionBar()
        // The recycler and the click listeners are set up only after the presenter has started
        // loading config and status.
        setupConversationRecycler()
        setClickListeners()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        optionsMenu = menu
        // Every menu rebuild reapplies the ended state, so the end-chat item stays visible and
        // titled Done after the menu is invalidated.
        if (presenter.isChatEnded()) {
            refreshChat()
        }
        return true
    }

    /**
     * Puts the screen into its ended state. The end-chat item becomes visible as Done, the input
     * flips back, the typing label is hidden, and both the field and the send button are disabled.
     */
    override fun refreshChat() {
        findViewById<ImageView>(ViewIds.carrot_down).visibility = View.GONE
        optionsMenu?.findItem(R.id.end_chat_menu)?.run {
            isVisible = true
        }
        optionsMenu?.findItem(R.id.end_chat_menu)?.run { setTitle(R.string.done) }
        showChatFinished()
        hideTypingIndicator()
        findViewById<EditText>(ViewIds.edit_senderMessage).isEnabled = false
        findViewById<FloatingActionButton>(ViewIds.btn_sendMessage).isEnabled = false
    }

    override fun showChatAvailable() {
        // Hides the end-chat item. Within this activity, only refreshChat makes it visible again.
        optionsMenu?.findItem(R.id.end_chat_menu)?.run {
            isVisible = false
        }
    }

    override fun showPinRecovery() {
        // Dismisses whichever form dialog was opened last.
        dialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // A restart event starts a new engagement with the stored name. A transfer event resets
        // the message state and flips the input back to the message field.
        disposables.add(eventBus.subscribe(EventBus.BusEvent.CHAT_RESTART_ASYNC) {
            presenter.startChatEngagement(name)
        })
        disposables.add(eventBus.subscribe(EventBus.BusEvent.TRANSFER) {
            presenter.resetMessageState()
            showChatFinished()
        })

        // The notification extra is set on the PendingIntent built in onStop, so this records
        // returns that come through that notification.
        if (intent.getBooleanExtra("notification", false)) {
            trackPageAction("Chat Notification", "Chat : Return To Chat - Notification")
        }
        // Camera distances and animators are ready before checkLoginState below, which may lead to
        // callbacks that flip layouts.
        setCameraDistances()
        loadFlipAnimators()
        // Restores the draft that onPause saved. A missing key gives an empty field.
        findViewById<EditText>(ViewIds.edit_senderMessage).setText(prefs.getString("message", ""))

        // Marks new messages as seen and records that the chat screen is showing. onPause removes
        // the chatActivity flag again.
        prefs.edit().putBoolean("chatNewMessage", false).apply()
        prefs.edit().putBoolean("chatActivity", true).apply()

        presenter.checkLoginState()
        presenter.restoreDatapass()
    }

    override fun scrollToBottom() {
        // This does not scroll the list; it starts GetMessageService. The list is scrolled by
        // scrollToBottomFromLayout.
        GetMessageService.start(this)
    }

    override fun onStop() {
        super.onStop()
        // A conversation counts as active when an engagementID is stored or hasActiveConversation
        // is set. In that case CHAT_ACTIVE is posted and the presenter minimizes in every case,
        // but the notification is posted only when the app is not in the foreground.
        if (prefs.getString("engagementID", "") != "" || prefs.getBoolean("hasActiveConversation", false)) {
            val chatActivityIntent = Intent(this, ChatActivity::class.java)
            // The notification extra on this intent is what onResume checks to record a return
            // through the notification.
            chatActivityIntent.putExtra("notification", true)
            if (!AppInitializer.isInForeground()) {
                val pendingChat = PendingIntent.getActivity(this, 0, chatActivityIntent, PendingIntent.FLAG_IMMUTABLE)
                val chatInProgress = resources.getString(R.string.chat_in_progress)
                val continueChat = resources.getString(R.string.tap_to_continue)
                presenter.showNotification(pendingChat, 555, chatInProgress, continueChat)
            }
            eventBus.post(EventBus.BusEvent.CHAT_ACTIVE)
            presenter.minimizeDatapass()
        }
    }

    override fun onPause() {
        super.onPause()
        // The chatActivity flag is removed on every pause. Minimizing and saving the draft happen
        // only while the presenter has a non-empty engagement id. With no engagement id, any saved
        // draft stays as it was.
        prefs.edit().remove("chatActivity").apply()
        if (presenter.getEngagementId() != "") {
            presenter.minimizeDatapass()
            // An empty field removes the saved draft; any other text is stored under message for
            // onResume to restore.
            if (findViewById<EditText>(ViewIds.edit_senderMessage).text.isEmpty()) {
                prefs.edit().remove("message").apply()
            } else {
                if (presenter.getEngagementId() != "") {
                    prefs.edit().putString("message", findViewById<EditText>(ViewIds.edit_senderMessage).text.toString()).apply()
                } else {
                    prefs.edit().remove("message").apply()
                }
            }
        }
    }

    private fun setupConversationRecycler() {
        // Runs once from onPostCreate. The adapter starts empty, and the presenter fills it
        // through showItems.
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        conversationRecyclerViewList.layoutManager = linearLayoutManager
        conversationAdapter = ChatOutgoingList()
        conversationRecyclerViewList.adapter = conversationAdapter

        conversationRecyclerViewList.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // Keep the latest message visible when the list gets shorter.
            if (bottom < oldBottom) {
                scrollToBottomFromLayout()
            }
        }
    }

    private fun scrollToBottomFromLayout() {
        // Posting delays the scroll until the pending layout has run, so itemCount includes items
        // that were just set. With 5 items it scrolls to position 4, and with none it targets
        // position 0.
        conversationRecyclerViewList.post {
            conversationRecyclerViewList.smoothScrollToPosition(
                (if (conversationAdapter.itemCount > 0) conversationAdapter.itemCount - 1 else 0)
            )
        }
    }

    private fun loadFlipAnimators() {
        // Each call inflates new AnimatorSets, so any listeners that were on the previous
        // flipInAnimator are not carried over to the new one.
        flipOutAnimator = AnimatorInflater.loadAnimator(this, R.animator.flip_out) as AnimatorSet
        flipInAnimator = AnimatorInflater.loadAnimator(this, R.animator.flip_in) as AnimatorSet
    }

    private fun flipViews(input1: View, input2: View) {
        // input1 is made visible and flipped in while input2 flips out. When the flip-in ends, the
        // shared listener sets input2 to INVISIBLE, so it keeps its layout space. Both animators
        // start at the same time.
        input1.visibility = View.VISIBLE
        visibilityListener.setView(input2)
        flipInAnimator.addListener(visibilityListener)
        flipInAnimator.setTarget(input1)

        flipOutAnimator.setTarget(input2)
        flipOutAnimator.start()
        flipInAnimator.start()
    }

    override fun showFormTitle(title: String) {
        // Hides the yes/no layout at once, flips the details button in over the message field, and
        // labels it with the form title. The button becomes clickable again after submit or cancel
        // turned its clicks off.
        val button = findViewById<Button>(ViewIds.enter_details_button)
        button.isClickable = true
        findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout).visibility = View.GONE
        flipViews(
            findViewById<ConstraintLayout>(ViewIds.enterDetailsLayout),
            findViewById<ConstraintLayout>(ViewIds.message_layout)
        )
        findViewById<Button>(ViewIds.enter_details_button).text = title
    }

    /**
     * Uses the same visibility-checked flip back to the message field.
     */
    override fun hideFormButton() = showChatFinished()

    // Flips back to the message input if the details or answer layout is showing.
    fun showChatFinished() {
        if (findViewById<ConstraintLayout>(ViewIds.enterDetailsLayout).visibility == View.VISIBLE) {
            flipViews(
                findViewById<ConstraintLayout>(ViewIds.message_layout),
                findViewById<ConstraintLayout>(ViewIds.enterDetailsLayout)
            )
        }
        if (findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout).visibility == View.VISIBLE) {
            flipViews(
                findViewById<ConstraintLayout>(ViewIds.message_layout),
                findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout)
            )
        }
    }

    override fun hideTypingIndicator() {
        findViewById<TextView>(ViewIds.agentTyping).visibility = View.GONE
    }

    override fun showConfirmDialog() {
        // Turns the yes/no layout into an authorize/cancel prompt. The continue button is hidden,
        // and both answer buttons are made clickable and given new labels before the layout flips
        // in.
        findViewById<Button>(ViewIds.yesButton).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.noButton).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.continue_button).visibility = View.GONE
        findViewById<Button>(ViewIds.yesButton).isClickable = true
        findViewById<Button>(ViewIds.noButton).isClickable = true
        findViewById<Button>(ViewIds.noButton).text = resources.getString(R.string.cancel)
        findViewById<Button>(ViewIds.yesButton).text = resources.getString(R.string.authorize)
        flipViews(
            findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout),
            findViewById<ConstraintLayout>(ViewIds.message_layout)
        )
    }

    override fun setFormVisible(isFormShowing: Boolean) {
        // false shows the Yes and No buttons; true shows only Continue. In both cases the yes/no
        // layout flips in over the message field.
        val yesButton = findViewById<Button>(ViewIds.yesButton)
        if (!isFormShowing) {
            yesButton.visibility = View.VISIBLE
            findViewById<Button>(ViewIds.noButton).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.continue_button).visibility = View.GONE
            yesButton.isClickable = true
            findViewById<Button>(ViewIds.noButton).isClickable = true
            findViewById<Button>(ViewIds.noButton).text = resources.getString(R.string.no)
            yesButton.text = resources.getString(R.string.yes)
        } else {
            findViewById<Button>(ViewIds.yesButton).visibility = View.GONE
            findViewById<Button>(ViewIds.noButton).visibility = View.GONE
            findViewById<Button>(ViewIds.continue_button).isClickable = true
            findViewById<Button>(ViewIds.continue_button).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.continue_button).text = resources.getString(R.string.continue_button)
        }
        flipViews(
            findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout),
            findViewById<ConstraintLayout>(ViewIds.message_layout)
        )
    }


    override fun dismissForm() {
        // Unlike showChatFinished, this flips the layouts without first checking that the yes/no
        // layout is visible.
        flipViews(
            findViewById<ConstraintLayout>(ViewIds.message_layout),
            findViewById<ConstraintLayout>(ViewIds.yesNoButtonsLayout)
        )
    }

    override fun openFormWithData(automatonId: String, data: Data?, baseAEMUrl: String) {
        // automatonId is not used here; this always opens the device-details form with the given
        // data and base URL.
        showBottomSheet(DeviceDetailsFormView(this, data, baseAEMUrl, { onFormSubmit() }))
    }

    override fun showLoggedInState(needChatSync: Boolean) {
        // With sync needed and syncChat unset, asyncChat is set. A new chat then loads its
        // transcript; an existing chat checks offline messages, or loads the local copy if chatEnd
        // is set. Without that, a new chat starts locally with a greeting item. An unended async
        // chat that no longer needs sync is cleared and triggers a sign-in prompt. Every other
        // case loads the local transcript.
        if (needChatSync && !prefs.getBoolean("syncChat", false)) {
            prefs.edit().putBoolean("asyncChat", true).apply()
            if (newChat) {
                presenter.loadTranscript(newChat, name, email)
                newChat = false
            } else {
                if (!prefs.getBoolean("chatEnd", false)) {
                    presenter.checkOfflineMessages()
                } else {
                    presenter.loadLocalTranscript()
                }
            }
        } else {
            if (newChat) {
                presenter.initChat(name, email)
                val initialMessage = presenter.buildInitialMessage(name)
                val map = emptyMap<String, android.text.style.ClickableSpan>()
                // The greeting item is built with an empty map, so it has no clickable spans.
                val item = ChatMessageItem("", initialMessage, "", false, true, map)
                presenter.addItemToChat(item)
                newChat = false
            } else if (!needChatSync && prefs.getBoolean("asyncChat", false) && !prefs.getBoolean("chatEnd", false)) {
                // show empty state
                showEmptyState()

                // clear sp
                prefs.edit().remove("asyncChat").remove("hasActiveConversation").remove("transcriptInsertedToDB").apply()
                val title = resources.getString(R.string.signin)
                val message = resources.getString(R.string.continue_chat)
                showErrorDialogWithPage(title, message, false, true, null)
            } else {
                presenter.loadLocalTranscript()
            }
        }
    }

    override fun showItems(messageList: List<ListItem>) {
        // Replaces the whole list, then scrolls to the last item after layout.
        conversationAdapter.setItems(messageList)
        scrollToBottomFromLayout()
    }

    override fun showLoading() {
        // The only visible effect is clearing the message field.
        findViewById<EditText>(ViewIds.edit_senderMessage).setText("")
    }

    override fun loadChatActivity(newChat: Boolean) {
        // The local transcript is used only when one has been stored and the caller's flag is
        // false. It also starts GetMessageService if the chat has not ended and the service is not
        // running. The else branch passes the activity's own newChat field to loadTranscript, not
        // this parameter.
        if (prefs.getBoolean("transcriptInsertedToDB", false) && !newChat) {
            presenter.loadLocalTranscript()
            if (!prefs.getBoolean("chatEnd", false) && !GetMessageService.isRunning()) {
                scrollToBottom()
            }
        } else {
            presenter.loadTranscript(this.newChat, name, email)
        }
    }

    fun showAgentTyping() {
        findViewById<TextView>(ViewIds.agentTyping).visibility = View.VISIBLE
    }

    fun onFormSubmit() {
        // Clearing flipInAnimator's listeners before showEnterDetails leaves only the shared
        // listener, which that flip adds again. Form data and message state are reset before
        // submitForm, and the dialog is dismissed only after its response has been read.
        findViewById<Button>(ViewIds.enter_details_button).isClickable = false
        flipInAnimator.removeAllListeners()
        presenter.clearFormData()
        showEnterDetails()
        presenter.resetMessageState()
        presenter.submitForm(dialog.getFormResponse2())
        dialog.dismiss()
    }

    private fun showEnterDetails() {
        // Flips the message field back in and the details layout out.
        flipViews(
            findViewById<ConstraintLayout>(ViewIds.message_layout),
            findViewById<ConstraintLayout>(ViewIds.enterDetailsLayout)
        )
    }

    // Picks the bottom sheet for the automaton's form; unknown ids show nothing.
    override fun showFormDetails(automatonId: String, data: Data?) {

        val bottomSheet: BottomSheetView = when (automatonId) {
            "2048" -> {
                // Template forms load a bundled JSON file from the presenter, parse it with Moshi
                // into FormData, and pass only its data. A null template string is replaced with
                // an empty string before parsing.
                SingleSelectFormView(this,
                    MoshiConfig.buildMoshi(Moshi.Builder()).adapter(FormData::class.java)
                        .fromJson(presenter.getTemplateString("phone_account_form.json") ?: "")?.data)
            }

            "2158" -> {
                SingleSelectFormView(this,
                    MoshiConfig.buildMoshi(Moshi.Builder()).adapter(FormData::class.java)
                        .fromJson(presenter.getTemplateString("pin_security_form.json") ?: "")?.data)
            }

            "2336" -> {
                SingleSelectFormView(this,
                    MoshiConfig.buildMoshi(Moshi.Builder()).adapter(FormData::class.java)
                        .fromJson(presenter.getTemplateString("phone_ban_form.json") ?: "")?.data)
            }

            "2229" -> {
                // Views built from server data receive a callback that runs onFormSubmit, so they
                // can submit by themselves as well as through the dialog's submit button.
                DynamicButtonsFormView(this, data, {
                    onFormSubmit()
                })
            }

            "2230" -> {
                AddServiceFormView(this, data, { onFormSubmit() })
            }

            "2236" -> {
                ChatFormFaqView(this, data, {
                    onFormSubmit()
                })
            }

            "2239" -> {
                PaymentDateView(this, data, {
                    onFormSubmit()
                })
            }

            "2237" -> {
                PaymentArrangementConfirmationView(this, data, {
                    onFormSubmit()
                })
            }

            "2238" -> {
                PaymentConfirmationView(this, data, {
                    onFormSubmit()
                })
            }

            "2243" -> {
                AddressEntryView(this, data,
                    {
                        onFormSubmit()
                    })
            }

            "2267" -> {
                ServiceDescriptionView(this, data, { onFormSubmit() })
            }

            "2092" -> {
                MultiSelectFormDialog(this,
                    MoshiConfig.buildMoshi(Moshi.Builder()).adapter(FormData::class.java)
                        .fromJson(presenter.getTemplateString("payment_amount_method_form.json") ?: "")?.data)
            }

            "2108" -> {
                MultiSelectFormDialog(this,
                    MoshiConfig.buildMoshi(Moshi.Builder()).adapter(FormData::class.java)
                        .fromJson(presenter.getTemplateString("authorize_static_form.json") ?: "")?.data)
            }

            "2116", "2115", "2186" -> {
                // These three ids use the multi-select dialog with the server data instead of a
                // template.
                MultiSelectFormDialog(this, data)
            }

            "2082", "2085", "2098", "2086", "2112" -> {
                // The automaton id is passed in, so one text-field view serves all five ids.
                TextFieldFormView(this, automatonId);
            }

            "2084", "2097" -> {
                DatePickerFormView(this)
            }

            "2100" -> {
                CreditCardForm(this)
            }

            "2047" -> {
                PaymentCheckingForm(this)
            }

            "2057" -> {
                DeviceCodeImeiFormView(this)
            }

            "2272" -> {
                FormOptionSelectView(this, data, { onFormSubmit() })
            }

            "2269" -> {
                ChatFormView(this, data, { onFormSubmit() })
            }

            else -> {
                // Returning here skips showBottomSheet, so dialog still refers to the previously
                // opened form, if any.
                return
            }
        }
        showBottomSheet(bottomSheet)
    }

    fun showBottomSheet(bottomsheet: BottomSheetView) {
        // A new FormDialog is built and stored on every call. For DynamicButtonsFormView the
        // dialog's buttonsBar is hidden, if found.
        dialog = FormDialog(this, bottomsheet)
        if (bottomsheet is DynamicButtonsFormView) {
            dialog.findViewById<RelativeLayout>(ViewIds.buttonsBar)?.visibility = View.GONE
        }
        // The secondary button submits exactly as a view's own callback does.
        dialog.setSecondaryButton(R.string.submit_uppercase) {
            onFormSubmit()
        }
        // Cancel resets the same form and message state as submit but calls cancelForm instead of
        // submitForm.
        dialog.setPrimaryButton(R.string.cancel) {
            findViewById<Button>(ViewIds.enter_details_button).isClickable = false
            showEnterDetails()
            presenter.clearFormData()
            presenter.resetMessageState()
            presenter.cancelForm()
            dialog.dismiss()
        }
        // The dialog shows only after both buttons have been wired.
        dialog.show()
    }

    private fun clearChatPrefs() {
        // Async-chat keys and the saved async engagement id are cleared only when neither
        // hasActiveConversation nor syncChat is set. The presenter's messages and the remaining
        // chat keys, engagementID included, are cleared in every case.
        if (!prefs.getBoolean("hasActiveConversation", false) && !prefs.getBoolean("syncChat", false)) {
            prefs.edit().remove("hasActiveConversation").remove("asyncChat").remove("transcriptInsertedToDB").apply()
            chatEngagementInteractor.saveAsyncEngagementId("")
            showEmptyState();
        }
        presenter.clearMessages()
        prefs.edit().remove("message").remove("chatEndNotification").remove("chatEnd").remove("syncChat").remove("endChatClickedSync")
            .remove("CHATTRANSFER").remove("automatonID").remove("messageID").remove("engagementID").apply()
    }

    override fun showEmptyState() {
        // Empty state here only stops GetMessageService; the list itself is not cleared.
        GetMessageService.stop(this, true);
    }

    override fun onBackPressed() {
        // The presenter is told to minimize after the default back handling.
        super.onBackPressed()
        presenter.minimizeDatapass()
    }

    override fun getAnalyticsOriginSiteSubsection(): String {
        // Falls back to BaseActivity's subsection when the launch intent had no
        // chatOriginSubsection.
        return chatOriginSubsection ?: super<BaseActivity>.getAnalyticsOriginSiteSubsection()
    }

    override fun getAnalyticsPageName(): String {
        return "Chat"
    }

    override fun getAnalyticsSiteSubsection(): String {
        // Reports the origin subsection as this page's subsection, so both getters return the same
        // value.
        return getAnalyticsOriginSiteSubsection()
    }

    override fun getAnalyticsPair(globalError: GlobalError): Pair<String, String> {
        // The pair from BaseActivity is returned unchanged. Airplane mode or missing network data
        // only adds a short toast.
        val pair = super<BaseActivity>.getAnalyticsPair(globalError)
        when (globalError) {
            GlobalError.IN_AIRPLANE_MODE, GlobalError.NETWORK_DATA_NOT_AVAILABLE -> Toast.makeText(this, R.string.chat_no_network, Toast.LENGTH_SHORT)
                .show()
            else -> {}
        }

        return pair
    }

    override fun navigateTo(activityClass: Class<*>, bundle: Bundle?) {
        // LoginActivity is flagged as opened from chat, and any bundle is copied into the extras.
        // For a BottomNavActivity subclass, finishAffinity closes this activity and the ones below
        // it that share its affinity, after the new one has been started.
        val intent = Intent(this, activityClass)

        if (activityClass == LoginActivity::class.java)
            intent.putExtra("extraLoginFromChat", true)

        if (bundle != null)
            intent.putExtras(bundle)

        startActivity(intent)

        if (BottomNavActivity::class.java.isAssignableFrom(activityClass))
            finishAffinity()
    }

    /**
     * Sets its target view to INVISIBLE when an animation ends. Android also calls onAnimationEnd
     * after a cancel, so a cancelled flip still hides the view. setView must have run before the
     * end fires, because view is lateinit.
     */
    class ViewHideAnimatorListener : Animator.AnimatorListener {

        private lateinit var view: View

        fun setView(view: View) {
            this.view = view
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    fun trackPageAction(pageName: String, actionName: String) {
        // The parameters carry a fixed site section, the origin subsection, and the action name as
        // nonofferimpression. They are sent together with the action and page names.
        val deForm = AnalyticsTracker.AnalyticsParams()
        deForm.put("app.siteSection", "ExampleCarrierPortal")
        deForm.put("app.siteSubSection", getAnalyticsOriginSiteSubsection())
        deForm.put("app.nonofferimpression", actionName)

        analytics.trackAction(actionName, pageName, deForm.build())
    }


}
