/*
 * Runs an in-app support chat screen. It starts an engagement and sends customer text. It rebuilds
 * the visible list from stored messages. It answers agent form requests by recording a pending
 * form and later sending the user's answers as a data pass. Most chat state lives in
 * SharedPreferences: engagement, agent, form and message ids, plus end and survey flags. Values
 * one method writes steer later calls such as finishChat, canSendDataPass and handleFormMessage.
 * Messages are written to Room, and loadLocalTranscript reads them back into displayMessages.
 * Network and database work runs in Rx streams registered with addDisposable, and most failures
 * are reported to analytics.
 */
package com.evdaro.app.ui.support.chat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import app.events.bus.EventBus
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.deeplinking.DeepLinkRouter
import com.evdaro.app.ui.deeplinking.DestinationInfo
import com.evdaro.app.ui.support.chat.form.ChatMessageItem
import com.evdaro.app.ui.support.chat.form.CreditCardForm
import com.evdaro.app.ui.support.chat.form.CustomerMessage
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.chat.entities.ChatConversationTranscript
import com.evdaro.core.chat.entities.Conversation
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.IncomingMessage
import com.evdaro.core.chat.entities.Message
import com.evdaro.core.chat.entities.RequestEngagement
import com.evdaro.core.chat.entities.TouchCommerceStatus
import com.evdaro.core.chat.usecases.TouchCommerceInteractor
import com.evdaro.core.environment.usecases.EnvironmentsInteractor
import com.evdaro.core.payments.entities.TokenizerRequest
import com.evdaro.core.payments.usecases.PaymentMethodsInteractor
import com.evdaro.core.util.LocaleUtil
import com.evdaro.data.support.chat.ChatDatabase
import com.evdaro.psdg.apis.provider.InitLibProvider

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The constructor supplies the chat network calls, preference storage, the Room database, card
 * tokenization, environment and config lookup, and deep-link routing. Collaborators such as view,
 * analytics, the engagement interactor and userInteractor are used below but are not constructor
 * parameters.
 */
class ChatPresenter(
    private val touchCommerceInteractor: TouchCommerceInteractor,
    private val sharedPreferences: SharedPreferences,
    private val room: ChatDatabase,
    private val paymentMethodsInteractor: PaymentMethodsInteractor,
    private val environmentsInteractor: EnvironmentsInteractor,
    private val configInteractor: GetConfigInteractor,
    private val uriToIntentMapper: DeepLinkRouter
) : BasePresenter<ChatPresenter.ChatView>() {
    /**
     * Keys and literals shared across the presenter. The PREF_ keys and the *_ID preference keys
     * name SharedPreferences entries, so renaming one leaves values already stored on a device
     * unread.
     */
    companion object {
        private const val CHAT_AVAILABLE = "online"
        private const val HOP = "true"
        private const val QUEUED = "queued"
        private const val ACCEPTED = "accepted"
        private const val PREF_CHAT_STATUS = "chatStatus"
        private const val PREF_CHAT_SEND_NOTIFICATION = "chatEndNotification"
        private const val PREF_CHAT_NOTIFICATION_SYNC = "syncChat"
        private const val PREF_CHAT_NOTIFICATION_ASYNC = "asyncChat"
        private const val PREF_CHAT_NOTIFICATION_TRANSCRIPT_IN_DB = "transcriptInsertedToDB"
        private const val PREF_ENDCHAT_CLICKED_SYNC = "endChatClickedSync"
        private const val PREF_MINIMIZE_DATAPASS_SENT = "minimizeDatapassSent"
        private const val IS_SAME_ACCOUNT = "isSameAccount"
        /**
         * Format used by maskValue: for "1234" it yields "((masked{[1234]}masked))", which is the
         * form that sensitive fields take in the data pass.
         */
        private const val MASK = "((masked{[%s]}masked))"
        private const val CHAT_TRANSCRIPTION_DAYS = "30"
        /**
         * Posting again with this fixed id replaces an earlier survey notification instead of
         * adding a second one.
         */
        private const val SURVEY_NOTIFICATION_ID = 666
        private const val CHANNEL_ID = "careChannel"
        private const val SEND_MESSAGE_PREF = "sendMessage"
        private const val ENGAGEMENT_ID_PREF = "engagementID"
        /**
         * Both agentMessages and customerMessages must reach this count before the survey flag is
         * set. For example, 4 agent lines with only 3 customer lines posts no survey.
         */
        private const val REQUIRED_MESSAGES_TO_DISPLAY = 4
        private const val AUTOMATON_ID = "automatonID"
        private const val MESSAGE_ID = "messageID"
        private const val AGENT_CUSTOMER_ID = "agentCID"
        private const val AGENT_ID = "agentID"
        private const val AGENT_GROUP_ID = "agentGroupID"
        private const val REASON_CODE = "R000"
        private const val SKILL_ID = "70010"
        private const val PREF_CHAT_END = "chatEnd"
        private const val HAS_ACTIVE_CONVERSATION = "hasActiveConversation"
        private const val ENGAGEMENT_SOURCE = "SPR-CR-APPCHAT-R-ContactUs"
        private const val DATA = "data"
        private const val AUTOMATON_DATAPASS = "Automaton-Datapass"
        private const val F2_FORM_VALIDATION = "chat.communication.automaton_data"
        private const val READ_OPTION = "minimize"
        private const val WRITE_OPTION = "restore"
        private const val LOCAL_TRANSCRIPT = "transcript"
        private const val CHAT_LINE = "chatLine"
        private const val CLIENT_AUTOMATON_DATA = "CLIENT_AUTOMATON_DATA"
        private const val ANALYTICS_APP = "app.siteSection"
        private const val ANALYTICS_APP_SUBSECTION = "app.siteSubSection"
        private const val ANALYTICS_APP_SELFSERVICETYPE = "app.selfServiceType"
        private const val ANALYTICS_APP_SELFSERVICECOMPLETE = "app.selfServiceComplete"
        private const val ANALYTICS_APP_SELFSERVICE_TYPE = "app.selfservicetype"
        private const val ANALYTICS_APP_SELFSERVICE_INITIATE = "app.selfserviceinitiation"
        private const val ANALYTICS_APP_PAGEURL = "app.pageURL"
        private const val ANALYTICS_PAGE_NAME_SEPARATOR = " - "
        private const val ANALYTICS_PAGE = "Chat"
        private const val DEFAULT_ANALYTICS_APP = "MySprintApp"
        private const val DEFAULT_ANALYTICS_APP_SUBSECTION = "Support"
        private const val DEFAULT_ANALYTICS_ENTRY_POINT = "none"
        private const val APP_SELFSERVICE_TYPE = "In-App Chat"
        private const val ANALYTICS_FORM_SUBMISSION = "Form Data Pass"
        private const val ANALYTICS_EMAIL_SUBMISSION = "Send Email"
        private const val ANALYTICS_CHAT_TERMINATED = "Chat Terminated"
        private const val ANALYTICS_END_CHAT = "Chat End"
        private const val ANALYTICS_STOP_CHAT = "Stop"
        private const val ANALYTICS_DATA_PASS_MINIMISE = "Data Pass Minimize"
        private const val ANALYTICS_DATA_PASS_RESTORE = "Data Pass Restore"
        private const val ANALYTICS_UPDATE_MESSAGE = "Update Message"
        private const val ANALYTICS_GET_MESSAGE = "Get Message"
        private const val ANALYTICS_SAVE_MESSAGE = "Save to Room"
        private const val MOBILE_FORM_NOT_SUPPORTED = "MOBILEFORM_NOT_SUPPORTED"
        private const val AUTOMATON_ID_REGEX_2 = "="
        private const val EMPTY = ""
        private const val QUOTE = "\""
        private const val LABEL = "Bank_Account_Number"
        private const val LABEL_2 = "Routing_Number"
        private const val LABEL_3 = "Payment_Amount"
        private const val LABEL_4 = "Zip_Code"
        private const val LABEL_5 = "Nick_Name"
        private const val LABEL_6 = "Schedule_Payment_Date"
        private const val LABEL_7 = "Email"
        private const val LABEL_8 = "First_Payment_Date"
        private const val LABEL_9 = "Second_Payment_Date"
        private const val PRE_PAY_TERMS = "Agreed"
        private const val LABEL_10 = "-Conditions"
        private const val LABEL_11 = "Form_ID"
        private const val PAIR_TYPES_ERROR = "Pair types different than expected"
        private const val COMMA = ","
        private const val DASH = "-"
        private const val SPACE = " "
        private const val NEWLINE = "\n"
        private const val ASSET_FORMAT = "UTF-8"
        private const val TIME_FORMAT = "HH:mm"

        /**
         * Placeholder appended to customerMessages after a prompt or message is sent, so the
         * survey-threshold count grows without adding any shown text.
         */
        fun createEmptyMessage(): Message {
            return Message()
        }
    }

    /**
     * Form payload of the latest agent message that carried structured form data. displayMessages
     * sets it, openFormScreen passes it to the view, and clearFormData drops it.
     */
    private var formData: Data? = null
    /**
     * Set by endChat, so displayMessages does not treat an end started here as a terminated chat
     * and track that event.
     */
    private var endRequested = false
    /**
     * Filled by loadConfigAndCaStatus and false until then. When it is false, buildSurveyUri
     * appends jit=no to the survey link.
     */
    private var caCustomer = false
    private val displayItems: MutableList<ListItem> = mutableListOf()
    private val pendingMessages: MutableList<ListItem> = mutableListOf()
    /**
     * Counts of non-default plain messages from the last displayMessages pass, plus sends made
     * since then. They feed the survey threshold.
     */
    private val customerMessages: MutableList<Message> = mutableListOf()
    private val agentMessages: MutableList<Message> = mutableListOf()
    /**
     * Raw card number from the 2100 form, kept so that submitFormData can request an ephemeral
     * token for it. It is not cleared after use.
     */
    private var lastFormValue: String = EMPTY
    /**
     * Transcript assembled by loadTranscript and storeAgentInfo. saveMessagesToRoom writes it to
     * the database as one replacement.
     */
    private var messages = mutableListOf<Message>()
    /**
     * Configuration used to resolve tapped links. It starts as a default instance and is replaced
     * each time the config request in loadConfigAndCaStatus succeeds.
     */
    private var aemConfig = AEMConfig()

    /**
     * Copies the agent group and engagement id from the cached status into preferences first, so
     * that getEngagementId and the data-pass calls can find them. A queued status is also
     * persisted, which makes finishChat and displayMessages skip the survey. Each status lookup
     * rereads the cache and falls back to an empty status.
     */
    fun initChat(name: String, email: String) {
        sharedPreferences.edit().putString(AGENT_GROUP_ID, fetchTouchCommerceStatus().agentGroupID).apply()
        sharedPreferences.edit().putString(ENGAGEMENT_ID_PREF, fetchTouchCommerceStatus().engagementID).apply()
        sendEmail(name, email)

        when {
            // Statuses other than accepted or queued change nothing in this block, and the local
            // transcript still loads.
            fetchTouchCommerceStatus().status == ACCEPTED -> {
                view?.scrollToBottom()
            }
            fetchTouchCommerceStatus().status == QUEUED -> {
                sharedPreferences.edit().putString(PREF_CHAT_STATUS, fetchTouchCommerceStatus().status).apply()
                view?.scrollToBottom()
            }
        }
        loadLocalTranscript()
        trackSelfService(ANALYTICS_PAGE)
    }

    /**
     * Reads the end flag, which only finishChat writes in this class; a fresh install reads false.
     */
    fun isChatEnded(): Boolean {
        return sharedPreferences.getBoolean(PREF_CHAT_END, false)
    }

    /**
     * A failed login check is ignored and leaves the view unchanged.
     */
    fun checkLoginState() {
        addDisposable(isLoggedIn().subscribe({ isLoggedIn ->
            view?.showLoggedInState(isLoggedIn)
        }, { }))
    }

    /**
     * Reads every stored message on the io scheduler, then renders it through displayMessages on
     * the main thread. A read failure is only reported and logged.
     */
    fun loadLocalTranscript() {
        addDisposable(room.messageDao().getAllMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ msgs ->
                if (sharedPreferences.getBoolean(PREF_CHAT_NOTIFICATION_ASYNC, false)) {
                    // When the async-chat notification flag is set, records that the transcript is
                    // already in the database before rendering.
                    sharedPreferences.edit().putBoolean(PREF_CHAT_NOTIFICATION_TRANSCRIPT_IN_DB, true).apply()
                }
                displayMessages(msgs)
            } , {
                sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_GET_MESSAGE, it?.toString())
                AppLogger.error("care", "No actions if error $it")
            }))
    }

    /**
     * Offers chat only when the user is logged in, no sync chat notification flag is set, and the
     * account matches. IS_SAME_ACCOUNT defaults to true, so a missing entry does not block.
     */
    fun checkChatAvailability() {
        addDisposable(isLoggedIn().subscribe({
            if (it && !sharedPreferences.getBoolean(PREF_CHAT_NOTIFICATION_SYNC, false) &&
                sharedPreferences.getBoolean(IS_SAME_ACCOUNT, true)) {
                view?.showChatAvailable()
            }
        }, { }))
    }

    /**
     * The agent and customer ids are written by storeAgentInfo and removed by finishChat. An empty
     * value means none is recorded, which makes canSendDataPass false.
     */
    private fun getAgentId(): String {
        return sharedPreferences.getString(AGENT_ID, EMPTY) ?: EMPTY
    }

    private fun getAgentCid(): String {
        return sharedPreferences.getString(AGENT_CUSTOMER_ID, EMPTY) ?: EMPTY
    }

    /**
     * The server request and the local end run independently. endRequested and finishChat take
     * effect at once, while PREF_ENDCHAT_CLICKED_SYNC is written only if the end request later
     * succeeds.
     */
    fun endChat() {
        trackChatEvent(ANALYTICS_END_CHAT)
        addDisposable(touchCommerceInteractor.endChat(getEngagementId())
            .subscribe({
                sharedPreferences.edit().putBoolean(PREF_ENDCHAT_CLICKED_SYNC, true).apply()
            }, {
                sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_STOP_CHAT, it?.toString())
            }))
        // Set before finishChat, so a later transcript reload skips the terminated-event path in
        // displayMessages.
        endRequested = true
        finishChat()
    }

    /**
     * Maps an automaton id to a form title resource. Ids not listed, including "0" from a failed
     * parse, give EMPTY. handleFormMessage treats EMPTY as an unsupported form unless the message
     * was already submitted.
     */
    private fun getFormTitle(automatonId: String): String {
        return when (automatonId) {
            "2057" -> resourceStringManager.getString(R.string.imei_iccid_meid)
            "2047" -> resourceStringManager.getString(R.string.checkingAccountFormTitle)
            "2048" -> resourceStringManager.getString(R.string.select_option)
            "2082" -> resourceStringManager.getString(R.string.amountTitle)
            "2084" -> resourceStringManager.getString(R.string.expirationTitle)
            "2085" -> resourceStringManager.getString(R.string.zipcodeTitle)
            "2086" -> resourceStringManager.getString(R.string.nicknameTitle)
            "2092" -> resourceStringManager.getString(R.string.select_option)
            "2097" -> resourceStringManager.getString(R.string.singleDatePickerTitle)
            "2098" -> resourceStringManager.getString(R.string.emailTitle)
            "2100" -> resourceStringManager.getString(R.string.creditCardFormTitle)
            "2108" -> resourceStringManager.getString(R.string.select_option)
            "2112" -> resourceStringManager.getString(R.string.multiDatePickerTitle)
            "2158" -> resourceStringManager.getString(R.string.select_option)
            "2229" -> resourceStringManager.getString(R.string.select_option)
            "2230" -> resourceStringManager.getString(R.string.select_method)
            "2234" -> resourceStringManager.getString(R.string.select_option)
            "2236" -> resourceStringManager.getString(R.string.select_option)
            "2237" -> resourceStringManager.getString(R.string.confirm_upfront_payment)
            "2238" -> resourceStringManager.getString(R.string.confirm_payment_amount)
            "2239" -> resourceStringManager.getString(R.string.pickDate)
            "2243" -> resourceStringManager.getString(R.string.addressEntryFormTitle)
            "2267" -> resourceStringManager.getString(R.string.serviceFormTitle)
            "2269" -> resourceStringManager.getString(R.string.select_option)
            "2336" -> resourceStringManager.getString(R.string.phone_or_account)
            else -> EMPTY
        }
    }

    /**
     * A data pass needs a chat that has not ended plus a non-empty engagement id and agent id.
     * Once finishChat removes AGENT_ID, minimize and restore stop sending.
     */
    private fun canSendDataPass(): Boolean {
        return !isChatEnded()
                && !getEngagementId().equals(EMPTY, false)
                && !getAgentId().equals(EMPTY, false)
    }

    /**
     * Uses the stored engagement id and falls back to the async engagement id only when the key is
     * absent. A stored empty string is returned as it is, and if both values are null the result
     * is EMPTY.
     */
    fun getEngagementId(): String {
        return sharedPreferences.getString(ENGAGEMENT_ID_PREF, chatEngagementInteractor.getAsyncEngagementId()) ?: EMPTY
    }

    /**
     * The body runs once per chat, because PREF_CHAT_END guards it and is set at its end. It saves
     * a timestamped end line and may post the survey notification. It then removes the agent ids
     * so no further data passes go out.
     */
    private fun finishChat() {
        if (!isChatEnded()) {
            addItemToChat(createEndChatMessage())
            view?.refreshChat()
            // For example, status accepted with 5 agent and 4 customer messages qualifies. Status
            // queued never qualifies, whatever the counts.
            if (sharedPreferences.getString(PREF_CHAT_STATUS, EMPTY) != QUEUED && agentMessages.size >= REQUIRED_MESSAGES_TO_DISPLAY && customerMessages.size >= REQUIRED_MESSAGES_TO_DISPLAY) {
                // Marks the survey as handled, which stops displayMessages from posting it a
                // second time.
                sharedPreferences.edit().putBoolean(PREF_CHAT_SEND_NOTIFICATION, true).apply()
                // The notification is shown only when the sync chat flag is set; otherwise only
                // the flag above is recorded.
                if (sharedPreferences.getBoolean(PREF_CHAT_NOTIFICATION_SYNC, false)) {
                    view?.let {
                        showNotification(
                            it.createPendingIntent(0,
                                buildSurveyUri(getEngagementId(), getAgentCid(), sharedPreferences.getString(AGENT_GROUP_ID, EMPTY)),
                                PendingIntent.FLAG_IMMUTABLE
                            ),
                            SURVEY_NOTIFICATION_ID,
                            resourceStringManager.getString(R.string.survey_title), resourceStringManager.getString(R.string.survey_text)
                        )
                    }
                }
            }
            // A single apply writes the end flag and removes both agent ids together.
            sharedPreferences.edit().putBoolean(PREF_CHAT_END, true).remove(AGENT_ID).remove(AGENT_CUSTOMER_ID).apply()
        }
    }

    /**
     * Reports a failure as a page view. The reason and error text are joined by " - " in the page
     * URL field; for example, reason "Stop" with a null error gives "Stop - none".
     */
    private fun sendAnalyticsError(page: String, reason: String, code: String?) {
        val entryPoint = code ?: DEFAULT_ANALYTICS_ENTRY_POINT

        analytics.track(page, AnalyticsTracker.AnalyticsParams().apply {
            put(ANALYTICS_APP, DEFAULT_ANALYTICS_APP)
            put(ANALYTICS_APP_SUBSECTION, view?.getAnalyticsOriginSiteSubsection() ?: DEFAULT_ANALYTICS_APP_SUBSECTION)
            put(ANALYTICS_APP_SELFSERVICETYPE, APP_SELFSERVICE_TYPE)
            put(ANALYTICS_APP_PAGEURL, "$reason$ANALYTICS_PAGE_NAME_SEPARATOR$entryPoint")
        }.build())
    }

    /**
     * Marks the start of a self-service chat session by sending the initiation field as "1".
     */
    private fun trackSelfService(pageName: String) {
        analytics.track(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put(ANALYTICS_APP, DEFAULT_ANALYTICS_APP)
            put(ANALYTICS_APP_SUBSECTION, view?.getAnalyticsOriginSiteSubsection() ?: DEFAULT_ANALYTICS_APP_SUBSECTION)
            put(ANALYTICS_APP_SELFSERVICE_TYPE, APP_SELFSERVICE_TYPE)
            put(ANALYTICS_APP_SELFSERVICE_INITIATE, "1")
        }.build())
    }

    /**
     * Does nothing when the email is empty. Failures are reported to analytics and not retried.
     */
    private fun sendEmail(customerName: String, customerEmail: String) {
        if (customerEmail.isNotEmpty()) {
            // The self-service status value depends only on whether the build is a release build.
            val selfServiceStatus = if (contextManager.isReleaseBuild()) {
                "4"
            } else {
                "2000010"
            }

            addDisposable(touchCommerceInteractor.sendEmail(
                fetchTouchCommerceStatus().customerID ?: EMPTY,
                fetchTouchCommerceStatus().engagementID ?: EMPTY,
                customerName,
                customerEmail,
                fetchTouchCommerceStatus().siteID ?: EMPTY,
                selfServiceStatus
            ).subscribe(
                { },
                {
                    sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_EMAIL_SUBMISSION, it?.toString())
                }
            ))
        }
    }

    /**
     * Starts a new engagement. It clears the cached status and access token, resolves the phone
     * number, account id and token, then requests the engagement. Any text left in
     * SEND_MESSAGE_PREF by an earlier failed send goes along as the auto-prompt. On success that
     * text is shown as the customer's first line and removed.
     */
    fun startChatEngagement(name: String) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        var autoPrompter  = ""
        // Read before the request so the server receives the text that was pending; the success
        // handler reads it again.
        sharedPreferences.getString(SEND_MESSAGE_PREF, EMPTY)?.let { autoPrompter = it }
        chatEngagementInteractor.clearTouchCommerceStatus()
        chatEngagementInteractor.clearNuanceAccessToken()

        // Only a true login value continues to the engagement request.
        addDisposable(isLoggedIn()
            .filter { it }
            .flatMapSingle { loggedIn ->
                val currentSubscriber = selectedSubscriberManager.getSelectedSubscriber()
                // Falls back to the primary subscriber when none is selected, so the request still
                // gets a phone number.
                val selectedSubscriberSingle =
                    if (currentSubscriber.subscriber == null) {
                        selectedSubscriberManager.getPrimarySubscriber()
                            .map { selectedSubscriber -> selectedSubscriber.subscriber }
                    } else {
                        Single.just(currentSubscriber.subscriber)
                    }

                selectedSubscriberSingle.flatMap { subscriber ->
                    Singles.zip(userInteractor.accountId, createAccessTokenSingle())
                        .map { (accountId, token) ->
                            Triple(subscriber.phoneNumber, accountId, token)
                        }
                }
            }.flatMap { (phoneNumber, accountId, token) ->
                val deviceCode : String = if (resourceStringManager.getBoolean(R.bool.isTablet)) "DTT" else "DTSP"
                // The device code depends only on the isTablet resource. The reason, skill and
                // source constants are the same for every request.
                chatEngagementInteractor.getEngagementStatus(
                    accountId, token, RequestEngagement(
                        phoneNumber,
                        autoPrompter,
                        buildInitialMessage(name),
                        REASON_CODE,
                        SKILL_ID,
                        ENGAGEMENT_SOURCE,
                        deviceCode
                    ))
            }
            .subscribe({
                AppLogger.debug("care", "startChatEngagement() status: ${it.status}")
                // The async engagement id is saved only when chat is available, chatStatus equals
                // "online" and inHOP equals "true", both compared ignoring case. The agent group
                // and access token are saved in every case.
                if (it.isChatAvailable && it.chatStatus.equals(CHAT_AVAILABLE,true) && it.inHOP.equals(HOP,true)) {
                    chatEngagementInteractor.saveAsyncEngagementId( it.engagementID ?: EMPTY)
                }
                sharedPreferences.edit().putString(AGENT_GROUP_ID, it.agentGroupID).apply()
                chatEngagementInteractor.saveNuanceAccessToken(it.nuanceAccessToken ?: EMPTY)

                val autoPrompterNotNull = sharedPreferences.getString(SEND_MESSAGE_PREF, EMPTY) ?: EMPTY
                if (autoPrompterNotNull.isNotEmpty()) {
                    val autoPrompter  = sharedPreferences.getString(SEND_MESSAGE_PREF, EMPTY) ?: EMPTY
                    val formatAutoPrompter = ViewTextHelper.maskCardNumbersInText(autoPrompter)
                    val m = CustomerMessage(formatAutoPrompter)
                    // The placeholder counts the prompt toward the survey threshold. The visible
                    // line has card numbers masked before it is saved.
                    customerMessages.add(createEmptyMessage())
                    addItemToChat(m)
                    sharedPreferences.edit().remove(SEND_MESSAGE_PREF).apply()
                }
                // Auto-scroll is skipped when the chat has ended or while GetMessageService is
                // running.
                if (!isChatEnded() && !GetMessageService.isRunning()) {
                    view?.scrollToBottom()
                }
                view?.hideProgressDialog()
            }, {
                // On failure the agent group and active-conversation flag are cleared, so the next
                // start begins without them, and the mapped error goes to processGlobalError.
                view?.hideProgressDialog()
                view?.showEmptyState()
                sharedPreferences.edit().remove(AGENT_GROUP_ID).remove(HAS_ACTIVE_CONVERSATION).apply()
                processGlobalError(ErrorMapper.mapError(it))
            }))
    }

    /**
     * Keeps the text in SEND_MESSAGE_PREF until the server accepts it, so startChatEngagement can
     * replay a failed send as its auto-prompt. On success the pending text is removed, and a
     * card-masked copy is saved and counted.
     */
    fun sendChatMessage(message: String) {
        view?.showLoading()
        addDisposable(Single.just(message)
            .flatMap { Single.just(it) }
            .flatMap {
                sharedPreferences.edit().putString(SEND_MESSAGE_PREF, it).apply()
                touchCommerceInteractor.sendMessage(
                null,
                sharedPreferences.getString(ENGAGEMENT_ID_PREF, chatEngagementInteractor.getAsyncEngagementId()) ?: chatEngagementInteractor.getAsyncEngagementId() ?: EMPTY,
                it,
                null)
            }
            .subscribe(
                {
                    sharedPreferences.edit().remove(SEND_MESSAGE_PREF).apply()
                    val m = CustomerMessage(ViewTextHelper.maskCardNumbersInText(message))
                    customerMessages.add(createEmptyMessage())
                    addItemToChat(m)
                    if (!isChatEnded() && !GetMessageService.isRunning()) {
                        view?.scrollToBottom()
                    }
                },
                {
                    // Client errors post an async chat restart event: a 404 restarts, while a 500
                    // or any non-HTTP error goes to processGlobalError. The pending text stays
                    // stored in both cases.
                    if (it is HttpException && it.code() in 400..499) {
                        eventBus.post(EventBus.BusEvent.CHAT_RESTART_ASYNC)
                    }
                    else{
                        processGlobalError(ErrorMapper.mapError(it))
                    }
                }
            ))
    }

    /**
     * Any failure is treated as having no pending offline messages, so the chat activity still
     * loads.
     */
    fun checkOfflineMessages(){
        addDisposable(userInteractor.accountId
            .flatMap { accountId ->
                chatEngagementInteractor.getHasOfflineMessages(accountId)
            }
            .subscribe(
                {
                    view?.loadChatActivity(it.hasPendingMessages)
                },
                {
                    view?.loadChatActivity(false)
                }
            ))
    }

    /**
     * Rebuilds every in-memory list from the stored messages, maps each message to a list item and
     * shows the result. If the chat is marked ended, it may also post the survey and track a
     * termination.
     */
    private fun displayMessages(messages: List<Message>) {
        customerMessages.clear()
        agentMessages.clear()
        displayItems.clear()
        pendingMessages.clear()

        if (!isChatEnded() && !GetMessageService.isRunning()) {
            view?.scrollToBottom()
        }

        // Only type 0 messages that are not default messages count toward agentMessages or
        // customerMessages; other types still become list items.
        val all: List<ListItem> = messages.map { message ->
            if (message.type == 0) {
                if (message.isAgentMessage && !message.defaultMessage) {
                    agentMessages.add(message)
                } else if (!message.isAgentMessage && !message.defaultMessage) {
                    customerMessages.add(message)
                }
            }
            if (message.isAgentMessage) {
                view?.hideTypingIndicator()

                // A form is handled only while it is unsubmitted and the chat is live. A
                // transcript reload therefore raises again only the forms that
                // finishFormSubmission left unsubmitted.
                if (message.formSubmitted.not() && isChatEnded().not() && (message.messageText.contains("data-automaton-id") || message.formData != null)) {
                    handleFormMessage(message, message.id)
                }

                // While the CHATTRANSFER flag is set, each plain agent message hides the form
                // button and resets the pending form state.
                if (message.formData?.data == null) {
                    if (sharedPreferences.getBoolean("CHATTRANSFER", false)) {
                        view?.hideFormButton()
                        resetMessageState()
                    }

                    ChatMessageItem(
                        message.agentName ?: EMPTY,
                        message.messageText,
                        message.agentAlias, false,
                        false,
                        parseLinks(message.messageText)
                    )
                } else {
                    // A message carrying form data keeps that data in formData for openFormScreen
                    // and is shown through the factory item.
                    formData = message.formData?.data
                    ChatMessageItem.FACTORY.create()
                }
            } else {
                CustomerMessage(message.messageText)
            }
        }

        // Agent items with empty text are dropped. Customer items are kept even when their text is
        // empty.
        displayItems.addAll(all.filter {
            (it is ChatMessageItem && it.messageText.isNotEmpty()) || (it is CustomerMessage)
        })

        view?.showItems(displayItems)

        // Uses the same survey rule as finishChat but also requires that no survey was flagged
        // yet, because finishChat may already have posted one.
        if (sharedPreferences.getBoolean(PREF_CHAT_END, false)) {
            if (sharedPreferences.getString(PREF_CHAT_STATUS, EMPTY) != QUEUED
                && agentMessages.size >= REQUIRED_MESSAGES_TO_DISPLAY
                && customerMessages.size >= REQUIRED_MESSAGES_TO_DISPLAY
                && !sharedPreferences.getBoolean(PREF_CHAT_SEND_NOTIFICATION, false)
            ) {
                sharedPreferences.edit().putBoolean(PREF_CHAT_SEND_NOTIFICATION, true).apply()
                if (sharedPreferences.getBoolean(PREF_CHAT_NOTIFICATION_SYNC, false)) {
                    view?.let {
                        showNotification(
                            it.createPendingIntent(0, buildSurveyUri(getEngagementId(), getAgentCid(),
                                fetchTouchCommerceStatus().agentGroupID
                            ), PendingIntent.FLAG_IMMUTABLE),
                            SURVEY_NOTIFICATION_ID, resourceStringManager.getString(R.string.survey_title),
                            resourceStringManager.getString(R.string.survey_text)
                        )
                    }
                }
            }
            // Only an end this presenter did not request through endChat is tracked here as a
            // terminated chat.
            if(!endRequested) {
                finishChat()
                trackChatEvent(ANALYTICS_CHAT_TERMINATED)
            }
            view?.refreshChat()
        }

    }

    /**
     * Chooses the production or test survey URL by build type and fills it with the engagement id,
     * customer id and agent group; a null group becomes empty. When caCustomer is false, jit=no is
     * appended, so a URI ending in ?e=1 becomes ?e=1&jit=no.
     */
    private fun buildSurveyUri(engagementId: String, cid: String, agentGroupID: String?): Uri {
        val surveyUrl = if (contextManager.isReleaseBuild()) {
            resourceStringManager.getString(R.string.survey_url_prod)
        } else {
            resourceStringManager.getString(R.string.survey_url_test)
        }
        val uri = Uri.parse(String.format(surveyUrl, engagementId, cid, agentGroupID ?: EMPTY))
        return when (caCustomer) {
            true -> uri
            false -> uri.buildUpon().appendQueryParameter("jit", "no").build()
        }
    }

    /**
     * Never returns null: a missing cached status becomes a default instance, so callers can read
     * its fields without checks.
     */
    private fun fetchTouchCommerceStatus(): TouchCommerceStatus {
        return chatEngagementInteractor.getTouchCommerceStatus() ?: TouchCommerceStatus()
    }

    /**
     * Builds and posts a notification on a fixed channel. setAutoCancel removes it once tapped,
     * and reposting with the same id replaces the earlier one.
     */
    fun showNotification(
        intent: PendingIntent,
        notificationId: Int,
        title: String,
        text: String
    ) {

        val sprintLogo =
            resourceStringManager.getBitmap(R.drawable.ic_sprint_logo)

        val notificationManager =
            contextManager.getNotificationManager()

        // Channels exist only from Android O onward, and posting there needs one. Creating it
        // again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "MySprintChannel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        val builder = contextManager.createNotificationBuilder(CHANNEL_ID).apply {
            setContentTitle(title)

            setContentText(text)

            setLargeIcon(sprintLogo)

            setColor(
                resourceStringManager.getColor(com.qualtrics.R.color.colorPrimaryDark)
            )

            setAutoCancel(true)
            setSmallIcon(R.drawable.active_chat)

            setContentIntent(intent)
        }

        notificationManager.notify(notificationId, builder.build())
    }

    /**
     * Deletes all stored messages in the background. Errors are ignored and the in-memory lists
     * are left as they are.
     */
    fun clearMessages() {
        addDisposable(Completable.fromAction {
            room.messageDao().removeMessages()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { }))
    }

    fun clearTouchCommerceStatus() {
        chatEngagementInteractor.clearTouchCommerceStatus()
    }

    /**
     * Form 2234 also receives the environment's base URL; every other id opens the regular form
     * view with the same stored form data.
     */
    fun openFormScreen() {
        if (getAutomatonId() == "2234") {
            view?.openFormWithData(getAutomatonId(), formData, environmentsInteractor.getEnvironment().baseAEMUrl)
        }else{
            view?.showFormDetails(getAutomatonId(), formData)
        }
    }

    fun clearFormData() {
        formData = null
    }

    /**
     * Converts a list item back into a Message and persists it, without touching displayItems. Any
     * item that is neither a CustomerMessage nor a ChatMessageItem fails the cast and throws.
     */
    fun addItemToChat(listAdapterItem: ListItem) {
        val message = Message()
        when (listAdapterItem) {
            is CustomerMessage -> {
                message.messageText = listAdapterItem.message
                message.isAgentMessage = false
                message.chatEnded = false
                message.defaultMessage = false
            }
            else -> {
                val chatItem = listAdapterItem as ChatMessageItem
                message.agentName = chatItem.agentName
                message.messageText = chatItem.messageText
                message.isAgentMessage = true
                message.agentAlias = chatItem.header ?: ""
                message.chatEnded = chatItem.isFromAgent
                message.defaultMessage = chatItem.isRead
            }
        }
        saveMessageToRoom(message)
    }

    /**
     * Sends a fixed Continue answer for the current form id, records it as a customer line, marks
     * the pending form done and closes the form.
     */
    fun submitContinue() {
        val params = HashMap<String, String>().apply {
            put(LABEL_11, getAutomatonId())
            put(DATA, "Continue")
        }
        val customerMessage = "Continue"
        addCustomerText(customerMessage)
        submitFormData(params, customerMessage)
        resetMessageState()
        view?.dismissForm()
    }

    /**
     * Sends the minimize data pass at most once until restoreDatapass clears the flag. The flag is
     * set before the request, so a failed request is not sent again on the next minimize. A
     * successful send also sets the survey-handled flag, which stops displayMessages from posting
     * the survey.
     */
    fun minimizeDatapass() {
        if (canSendDataPass() && !sharedPreferences.getBoolean(PREF_MINIMIZE_DATAPASS_SENT, false)) {
            sharedPreferences.edit().putBoolean(PREF_MINIMIZE_DATAPASS_SENT, true).apply()
            addDisposable(touchCommerceInteractor.sendDataPassChatWindow(getEngagementId(), getAgentId(), READ_OPTION)
                .subscribe({
                    sharedPreferences.edit().putBoolean(PREF_CHAT_SEND_NOTIFICATION, true).apply()
                },{
                    sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_DATA_PASS_MINIMISE, it?.toString())
                    AppLogger.error("care", "No actions if error $it")
                }))
        }
    }

    /**
     * Clears the sent flag before the request, so the next minimize sends again even if this
     * restore fails.
     */
    fun restoreDatapass() {
        if (canSendDataPass()) {
            sharedPreferences.edit().putBoolean(PREF_MINIMIZE_DATAPASS_SENT, false).apply()
            addDisposable(touchCommerceInteractor.sendDataPassChatWindow(getEngagementId(), getAgentId(), WRITE_OPTION)
                .subscribe(
                    { },
                    {
                        sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_DATA_PASS_RESTORE, it?.toString())
                    }
                ))
        }
    }

    /**
     * Saves a customer line built from plain text. Unlike sendChatMessage, it adds nothing to
     * customerMessages and sends nothing to the server.
     */
    private fun addCustomerText(message: String) {
        val m = Message()
        m.messageText = message
        m.isAgentMessage = false
        m.chatEnded = false
        m.defaultMessage = false
        saveMessageToRoom(m)
    }

    /**
     * Replaces the whole stored transcript with messages, then reloads it, so displayMessages
     * renders the new content and the progress dialog closes.
     */
    private fun saveMessagesToRoom() {
        addDisposable(Completable.fromAction {
            room.messageDao().removeInsertAllMessages(messages)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadLocalTranscript()
                view?.hideProgressDialog()
            },
                {
                    sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_SAVE_MESSAGE, it?.toString())
                    AppLogger.error("care", "No actions if error $it")
                }))
    }

    /**
     * Inserts one message in the background; the shown list is not refreshed from here.
     */
    private fun saveMessageToRoom(message: Message) {
        addDisposable(Completable.fromAction {
            room.messageDao().addMessage(message)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                {
                    sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_SAVE_MESSAGE, it?.toString())
                    AppLogger.error("care", "No actions if error $it")
                }))
    }

    /**
     * The steps run in order: card numbers are replaced first, then the customer text is sent as a
     * chat message, then the fields go out as a form data pass. A failure of the chat message is
     * swallowed so the data pass still runs. A token or data-pass failure ends in analytics.
     */
    private fun submitFormData(params: HashMap<String, String>, customerMessage: String) {
        addDisposable(Single.just(params)
            .flatMap {
                // card numbers are exchanged for an ephemeral token before being sent
                if (it.containsKey(CreditCardForm.FieldKey.CardNumber.value)) paymentMethodsInteractor.getEphemeralToken(TokenizerRequest(lastFormValue))
                    .map { t ->
                        params.run {
                            // Writes into the same map that flows on, so only the card entry
                            // changes and every other field passes through as the caller built it.
                            put(CreditCardForm.FieldKey.CardNumber.value, maskValue(t.token))
                            params
                        }
                    }
                else Single.just(params)
            }
            .flatMap { hashMap ->
                touchCommerceInteractor.sendMessage(fetchTouchCommerceStatus().customerID,
                    sharedPreferences.getString(ENGAGEMENT_ID_PREF, chatEngagementInteractor.getAsyncEngagementId()) ?: chatEngagementInteractor.getAsyncEngagementId() ?: EMPTY, customerMessage, F2_FORM_VALIDATION)
                    .flatMap { Single.just(hashMap) }
                    .onErrorReturn { hashMap }
            }
            .flatMapCompletable {
                // Uses the same engagement-id fallback as sendChatMessage. The agent id comes from
                // storeAgentInfo and is empty if no agent has been recorded.
                touchCommerceInteractor.sendFormDataPass(sharedPreferences.getString(ENGAGEMENT_ID_PREF, chatEngagementInteractor.getAsyncEngagementId()) ?: chatEngagementInteractor.getAsyncEngagementId() ?: EMPTY, getAgentId(), it)
            }
            .subscribe({
            },{
                sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_FORM_SUBMISSION, it?.toString())
            }))
    }

    private fun maskValue(value: String): String {
        return String.format(MASK, value)
    }

    /**
     * Tells the agent the form cannot be shown by sending the unsupported marker with no customer
     * text, then marks the pending form done.
     */
    private fun submitUnsupportedForm() {
        val params = HashMap<String, String>().apply {
            put(DATA,MOBILE_FORM_NOT_SUPPORTED)
        }

        submitFormData(params, EMPTY)
        resetMessageState()
    }

    override fun clearViewState(){

    }

    /**
     * Turns the view's form result into data-pass fields plus a chat line, chosen by the stored
     * automaton id. Each branch checks the pair types first and throws a Throwable with
     * PAIR_TYPES_ERROR before anything is saved. A null result or an unlisted id skips every
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitForm(formResult: Pair<Any?, Any?>?) {
        val params = HashMap<String, String>()
        val automatonId = getAutomatonId()
        var customerMessage = EMPTY
        when (getAutomatonId()) {
            "2047" -> if (formResult != null) {
                // Both numbers are masked in the data pass and shown with digits masked in the
                // chat, one per line.
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL] = maskValue(values.first)
                params[LABEL_2] = maskValue(values.second)
                customerMessage = ViewTextHelper.maskDigits(values.first) + NEWLINE + ViewTextHelper.maskDigits(values.second)
                addCustomerText(customerMessage)
            }
            "2048", "2336" -> if (formResult != null) {
                if (formResult.first !is MutableList<*> || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                // Form_ID here comes from the result's second element, not from the stored id.
                // Phone_Number is sent and shown as entered; every other field is masked. For
                // example, a phone field and a PIN field show the number, then the masked digits,
                // with the trailing newline trimmed.
                val values = (formResult.first as MutableList<Pair<String, String>>) to (formResult.second as String)
                params[LABEL_11] = values.second
                var text = EMPTY
                for (field in values.first) {
                    if (field.first == "Phone_Number") {
                        params[field.first] = field.second
                        text = text + field.second + NEWLINE
                    } else {
                        params[field.first] = maskValue(field.second)
                        text = text + ViewTextHelper.maskDigits(field.second) + NEWLINE
                    }
                }
                customerMessage = text.trimEnd('\n')
                addCustomerText(customerMessage)
            }
            "2057" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params["Device_code"] = values.first
                customerMessage = ViewTextHelper.maskDigits(values.first)
                addCustomerText(customerMessage)
            }
            "2082" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL_3] = values.first
                // The amount is sent without a sign but shown with a dollar sign, so 25.00 appears
                // as $25.00.
                customerMessage = "\$" + values.first
                addCustomerText(customerMessage)
            }
            "2084" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                // Only the data-pass value goes through maskValue; the chat line uses the expiry
                // mask helper.
                params[CreditCardForm.FieldKey.ExpirationDate.value] = maskValue(values.first)
                customerMessage = ViewTextHelper.maskExpiryDate(values.first)
                addCustomerText(customerMessage)
            }
            "2085" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL_4] = values.first
                customerMessage = values.first
                addCustomerText(values.first)
            }
            "2086" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL_5] = values.first
                customerMessage = values.first
                addCustomerText(values.first)
            }
            "2097" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL_6] = values.first
                customerMessage = values.first
                addCustomerText(values.first)
            }
            "2098" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL_7] = values.first
                customerMessage = values.first
                addCustomerText(values.first)
            }
            "2092", "2108" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<String, String>) to (formResult.second as DataPass)
                params[LABEL_11] = automatonId
                // The key is the DataPass title with spaces turned into underscores, so "Plan
                // Type" becomes Plan_Type. The option's second element is sent and its first is
                // shown.
                params[values.second.title.replace(SPACE, "_")] = values.first.second
                customerMessage = values.first.first
                addCustomerText(values.first.first)
            }
            "2100" -> if (formResult != null) {
                if (formResult.first !is MutableList<*> || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as MutableList<Pair<String, String>>) to (formResult.second as String)
                params[LABEL_11] = automatonId
                // Fields are read by position as card number, expiry, a digit field and a plain
                // field, and fewer than four throws. The raw card number is kept in lastFormValue
                // so submitFormData can tokenize it.
                lastFormValue = values.first[0].second
                val text = ViewTextHelper.maskCardNumber(values.first[0].second) + NEWLINE +
                        ViewTextHelper.maskExpiryDate(values.first[1].second) + NEWLINE +
                        ViewTextHelper.maskDigits(values.first[2].second) + NEWLINE +
                        values.first[3].second
                // Every field, the card number included, is masked here; submitFormData later
                // replaces the card entry with the masked token.
                for (field in values.first) {
                    params[field.first] = maskValue(field.second)
                }
                customerMessage = text.trimEnd('\n')
                addCustomerText(customerMessage)
            }
            "2112" -> if (formResult != null) {
                if (formResult.first !is String || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as String) to (formResult.second as String)
                params[LABEL_11] = automatonId
                params[LABEL_8] = values.first
                params[LABEL_9] = values.second
                customerMessage = values.first + NEWLINE + values.second
                addCustomerText(customerMessage)
            }
            "2115" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<String, String>) to (formResult.second as DataPass)
                // Unlike 2092 and 2108, the key uses dashes, so "Plan Type" becomes Plan-Type, and
                // Form_ID is the DataPass formId.
                params[LABEL_11] = values.second.formId.toString()
                params[values.second.title.replace(SPACE, DASH)] = values.first.second
                customerMessage = values.first.first
                addCustomerText(values.first.first)
            }
            "2116" -> if (formResult != null) {
                if (formResult.first !is MutableList<*> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as MutableList<Pair<String, String>>) to (formResult.second as DataPass)
                params[LABEL_11] = values.second.formId.toString()
                var labels = EMPTY
                var selections = EMPTY
                // For example, [(A, 1), (B, 2)] sends selections "1,2" and shows "A\nB"; the
                // trailing comma and newline are trimmed.
                for (field in values.first) {
                    labels = labels + field.first + NEWLINE
                    selections = selections + field.second + COMMA
                }
                params[values.second.title.replace(SPACE, DASH)] = selections.trimEnd(',')
                customerMessage = labels.trimEnd('\n')
                addCustomerText(customerMessage)
            }
            "2158" -> if (formResult != null) {
                if (formResult.first !is MutableList<*> || formResult.second !is String) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as MutableList<Pair<String, String>>) to (formResult.second as String)
                params[LABEL_11] = values.second
                var text = EMPTY
                for (field in values.first) {
                    params[field.first] = maskValue(field.second)
                    text = text + ViewTextHelper.maskDigits(field.second) + NEWLINE
                }
                customerMessage = text.trimEnd('\n')
                addCustomerText(customerMessage)
            }
            "2186" -> if (formResult != null) {
                if (formResult.first !is MutableList<*> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as MutableList<String>) to (formResult.second as DataPass)
                var conditions = EMPTY
                for (condition in values.first) {
                    conditions = conditions + condition + COMMA
                }
                // The chat shows Agreed in this branch. The accepted condition entries are sent
                // comma-joined under the -Conditions key.
                addCustomerText(PRE_PAY_TERMS)
                params[LABEL_11] = values.second.formId.toString()
                params[LABEL_10] = conditions.trimEnd(',')
                customerMessage = PRE_PAY_TERMS
            }
            "2229", "2267" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<String, String>) to (formResult.second as DataPass)
                params[LABEL_11] = values.second.formId.toString()
                params["Submit_Button"] = values.first.second
                customerMessage = values.first.first
                addCustomerText(values.first.first)
            }
            "2230", "2269", "2272" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                // The result holds a button pair and an optional selection pair. With a selection,
                // both are sent and the chat shows the selection above the button label. Without
                // one, only the button label is shown.
                val values = (formResult.first as Pair<Pair<String, String>, Pair<String, String>?>) to (formResult.second as DataPass)
                params[LABEL_11] = values.second.formId.toString()
                params["Submit_Button"] = values.first.first.second
                val button = values.first.first.first
                val selection = values.first.second
                customerMessage = if (selection != null) {
                    params["selection"] = selection.second
                    selection.first + NEWLINE + button
                } else {
                    values.first.first.first.toString()
                }
                addCustomerText(customerMessage)
            }
            "2234" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<Pair<String, String>, Pair<String, String>?>) to (formResult.second as DataPass)
                params[LABEL_11] = values.second.formId.toString()
                params["Submit_Button"] = values.first.first.second
                customerMessage = values.first.first.first.toString()
                addCustomerText(customerMessage)
            }
            "2236" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<String, String>) to (formResult.second as DataPass)
                params[LABEL_11] = values.second.formId.toString()
                // The value chooses the key. Any value containing faq in any case goes under
                // FAQ_Button, so viewFAQ counts as an FAQ press and pay as a submit.
                if (values.first.second.contains("faq", true)) {
                    params["FAQ_Button"] = values.first.second
                } else {
                    params["Submit_Button"] = values.first.second
                }
                customerMessage = values.first.first
                addCustomerText(values.first.first)
            }
            "2237" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<String, String>) to (formResult.second as DataPass)
                params[LABEL_11] = values.second.formId.toString()
                if (values.first.first != null && values.first.second != null) {
                    // A first element equal to selection sends the second element under selection;
                    // anything else is a button press. Either way the chat shows the second
                    // element.
                    if (values.first.first == "selection") {
                        params["selection"] = values.first.second
                    } else {
                        params["Submit_Button"] = values.first.second
                    }
                    customerMessage = values.first.second
                    addCustomerText(customerMessage)
                } else {
                    customerMessage = values.first.first
                    addCustomerText(values.first.first)
                }
            }
            "2238" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<Pair<String, String>, List<Pair<String, String>>?>) to (formResult.second as DataPass)
                val fields = values.first.second
                params[LABEL_11] = values.second.formId.toString()
                params["Submit_Button"] = values.first.first.second
                var text = EMPTY
                // Optional fields are sent and listed line by line before the button value. With
                // no fields, only the button value is shown.
                if (fields != null && fields.isNotEmpty()) {
                    for (field in fields) {
                        params[field.first] = field.second
                        text = text + field.second + NEWLINE
                    }
                }
                customerMessage = (text + values.first.first.second).trimEnd('\n')
                addCustomerText(customerMessage)
            }
            "2239" -> if (formResult != null) {
                if (formResult.first !is Pair<*, *> || formResult.second !is DataPass) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<Pair<String, String>, Pair<String, String>>) to (formResult.second as DataPass)
                params[LABEL_11] = automatonId
                var text = EMPTY
                // The date is included only when the second pair is keyed payment-date. The submit
                // value goes under form_submit in this branch either way.
                if (values.first.second.first == "payment-date") {
                    params["payment-date"] = values.first.second.second
                    text = values.first.second.second + NEWLINE
                }
                params["form_submit"] = values.first.first.second
                customerMessage = (text + values.first.first.second + NEWLINE).trimEnd('\n')
                addCustomerText(customerMessage)
            }
            "2243" -> if (formResult != null) {
                // Order is reversed from the other branches: the button pair comes first and the
                // field list second.
                if (formResult.first !is Pair<*, *> || formResult.second !is MutableList<*>) {
                    throw Throwable(PAIR_TYPES_ERROR)
                }
                val values = (formResult.first as Pair<String, String>) to (formResult.second as MutableList<Pair<String, String>>)
                params[LABEL_11] = automatonId
                params["Submit_Button"] = values.first.second
                var text = EMPTY
                for (field in values.second) {
                    params[field.first] = field.second
                    text = text + field.second + NEWLINE
                }
                customerMessage = text + values.first.first
                addCustomerText(customerMessage)
            }
        }
        // Runs for every id, so an unlisted id or a null result still sends a data pass with empty
        // params and empty text.
        submitFormData(params, customerMessage)
    }

    /**
     * Sends a cancel data pass for the current form. Id 2158 uses the short value cancel; every
     * other id uses the longer text. The pending form state is not reset here.
     */
    fun cancelForm() {
        val params = HashMap<String, String>().apply {
            val cancelData : String = when(getAutomatonId()){
                "2158" -> "cancel"
                else -> "User cancelled form"
            }
            put(LABEL_11, getAutomatonId())
            put(AUTOMATON_DATAPASS, cancelData)
        }

        val customerMessage = "Cancel"

        submitFormData(params, customerMessage)
        addCustomerText(customerMessage)
    }

    /**
     * Answers the 2158 form with the forgot-PIN text whatever id is stored, opens PIN recovery,
     * then marks the pending form done and hides its button.
     */
    fun forgotPinSqa() {
        val params = HashMap<String, String>().apply {
            val cancelData = resourceStringManager.getString(R.string.forgot_pin_sqa)
            put(LABEL_11, "2158")
            put(DATA, cancelData)
        }

        val customerMessage = resourceStringManager.getString(R.string.forgot_pin_sqa)
        submitFormData(params, customerMessage)

        view?.showPinRecovery()
        addCustomerText(customerMessage)
        resetMessageState()
        view?.hideFormButton()
    }

    /**
     * Inside apply the map is this, so submitFormData gets the filled params. Id 2087 sends only
     * the cancel data pass without Form_ID and shows Cancel. Id 2072 sends No, and any other id
     * sends User clicked No.
     */
    fun handleNoAnswer() {
        val params = HashMap<String, String>().apply {
            var customerMessage = "No"
            when(getAutomatonId()){
                "2072" ->{
                    put(LABEL_11, getAutomatonId())
                    put(DATA, customerMessage)
                }
                "2087" -> {
                    put(AUTOMATON_DATAPASS, "User cancelled form")
                    customerMessage = "Cancel"
                }
                else -> {
                    put(LABEL_11, getAutomatonId())
                    put(DATA, "User clicked No")
                }

            }
            addCustomerText(customerMessage)
            submitFormData(this, customerMessage)
        }

        resetMessageState()
        view?.dismissForm()
    }

    /**
     * Id 2072 sends Yes, 2087 sends and shows Authorize, and any other id sends User clicked Yes.
     * Form_ID is included for every id.
     */
    fun handleYesAnswer() {
        val params = HashMap<String, String>().apply {
            var customerMessage = "Yes"
            put(LABEL_11, getAutomatonId())
            when(getAutomatonId()){
                "2072" ->{
                    put(DATA, customerMessage)
                }
                "2087" -> {
                    put(DATA, "Authorize")
                    customerMessage = "Authorize"
                }
                else -> {
                    put(DATA, "User clicked Yes")
                }
            }
            addCustomerText(customerMessage)
            submitFormData(this, customerMessage)
        }

        resetMessageState()
        view?.dismissForm()
    }

    private fun getAutomatonId(): String {
        return sharedPreferences.getString(AUTOMATON_ID, EMPTY) ?: EMPTY
    }

    /**
     * Takes the space-separated token holding the attribute, takes the part after "=", strips
     * quotes and keeps the leading digits. For example, `<form data-automaton-id="1234">` gives
     * "1234" and then 1234. A value without digits gives 0, which has no form title.
     */
    private fun parseAutomatonId(formData: String): Int {
        return (formData.split(SPACE).firstOrNull { it.contains("data-automaton-id") } ?: EMPTY)
            .substringAfter(AUTOMATON_ID_REGEX_2, EMPTY)
            .replace(QUOTE, EMPTY)
            .takeWhile { it.isDigit() }
            .toIntOrNull() ?: 0
    }

    /**
     * Records which message and form are pending and tells the view what to show. A newer form
     * message first resets the previous pending one and hides its button. Structured form data
     * stores its automaton id unless that id is 2311, which takes the unsupported path; otherwise
     * the id is parsed from the message HTML.
     */
    private fun handleFormMessage(message: Message, messageId: Long) {
        // A stored id of 0 means nothing is pending, so the first form does not trigger a reset.
        if ((readStoredMessageId() != messageId) && readStoredMessageId() != 0L) {
            resetMessageState()
            view?.hideFormButton()
        }
        if (message.formData != null) {
            if (message.formData?.data != null && message.formData?.data?.automatonID != "2311") {
                sharedPreferences.edit()
                    .putLong(MESSAGE_ID, messageId)
                    .apply()

                sharedPreferences.edit()
                    .putString(AUTOMATON_ID, message.formData?.data?.automatonID)
                    .apply()

                view?.showFormTitle(message.formData?.data?.datapass?.formButtomTitle ?: EMPTY)
            } else {
                submitUnsupportedForm()
            }

        } else {
            if (message.messageText.contains("data-automaton-id")) {
                // A failed parse gives "0", which reaches the else branch with no title and is
                // sent as unsupported unless the message was already submitted.
                val automatonIdTag = parseAutomatonId(message.messageText).toString()
                sharedPreferences.edit()
                    .putString(AUTOMATON_ID, automatonIdTag)
                    .apply()

                sharedPreferences.edit()
                    .putLong(MESSAGE_ID, messageId)
                    .apply()

                // Id 2202 shows the form area, 2075 and 2072 hide it, and 2087 opens a
                // confirmation; these ids skip the title lookup.
                when (automatonIdTag) {
                    "2202" -> {
                        view?.setFormVisible(true)
                    }
                    "2075" -> {
                        view?.setFormVisible(false)
                    }
                    "2072" -> {
                        view?.setFormVisible(false)
                    }
                    "2087" -> {
                        view?.showConfirmDialog()
                    }
                    else -> {
                        if(getFormTitle(automatonIdTag).isNotEmpty() || message.formSubmitted) {
                            view?.showFormTitle(getFormTitle(automatonIdTag))
                        } else {
                            submitUnsupportedForm()
                        }
                    }
                }

            }
        }
    }

    private fun readStoredMessageId(): Long {
        return sharedPreferences.getLong(MESSAGE_ID, 0L)
    }

    fun resetMessageState() {
        // The stored MESSAGE_ID is read when this is called. It is cleared to 0 only after the
        // database update succeeds and while it still holds that id, so a failed update leaves the
        // form pending.
        val messageId = readStoredMessageId()
        addDisposable(Completable.fromAction {
            room.messageDao().update(
                true,
                messageId
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (readStoredMessageId() == messageId) {
                        sharedPreferences.edit()
                            .putLong(MESSAGE_ID, 0L)
                            .apply()
                    }

                },
                {
                    sendAnalyticsError(ANALYTICS_PAGE, ANALYTICS_UPDATE_MESSAGE, it?.toString())
                    AppLogger.error("care", "No actions if error $it")
                }))
    }

    /**
     * The self-service complete flag is added only for the Chat End event; other events send just
     * the base fields.
     */
    private fun trackChatEvent(pageName: String) {
        analytics.track(pageName, AnalyticsTracker.AnalyticsParams().apply {
            put(ANALYTICS_APP, DEFAULT_ANALYTICS_APP)
            put(ANALYTICS_APP_SUBSECTION, view?.getAnalyticsOriginSiteSubsection() ?: DEFAULT_ANALYTICS_APP_SUBSECTION)
            put(ANALYTICS_APP_SELFSERVICETYPE, APP_SELFSERVICE_TYPE)
            if (pageName == ANALYTICS_END_CHAT) {
                put(ANALYTICS_APP_SELFSERVICECOMPLETE, "1")
            }
        }.build())
    }

    /**
     * Replaces messages and fetches the server transcript when logged in. Chat lines are converted
     * through storeAgentInfo, and an end line is added if the chat is marked ended. Everything is
     * then persisted through finishFormSubmission. A fetch failure goes straight to
     * finishFormSubmission, so a new chat still gets its greeting.
     */
    fun loadTranscript(isNewChat: Boolean, name: String, email: String) {
        view?.showProgressDialog(resourceStringManager.getString(R.string.progress_message))
        messages = ArrayList()
        addDisposable(getConversationTranscript().subscribe(
            {
                // For a resumed chat with history, a greeting line is added first so the stored
                // order starts with it.
                if(it.conversations.isNotEmpty() && !isNewChat){
                    messages.add(createAgentMessage(buildInitialMessage(view?.getCustomerName()), false))
                }
                sharedPreferences.edit().putBoolean(LOCAL_TRANSCRIPT, true).apply()
                for (conversation: Conversation in it.conversations)
                    conversation.messages?.let {
                        for (message: IncomingMessage in it) {
                            storeAgentInfo(message)
                        }
                    }
                if(sharedPreferences.getBoolean(PREF_CHAT_END, false)){
                    val formattedDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern(TIME_FORMAT))
                    // The end line combines an HH:mm time with a date formatted in the app locale,
                    // inserted into the end_chat_message resource.
                    val endMessage =  String.format(resourceStringManager.getString(R.string.end_chat_message),formattedDate,SimpleDateFormat("MM-dd-yyyy", LocaleUtil.getLocale()).format(Date()))
                    messages.add(createAgentMessage(endMessage, true))
                }
                finishFormSubmission(isNewChat, name, email)
            },
            {
                view?.hideProgressDialog()
                AppLogger.error("amk", "GET CHAT TRANSCRIPT error $it")
                finishFormSubmission(isNewChat, name, email)
            }
        ))
    }

    /**
     * For a new chat, sends the email and appends the greeting last. Messages whose text differs
     * from the last message's text are marked submitted, so only the newest form can reopen; with
     * texts A, B, C only C stays unsubmitted. An empty list skips the loop.
     */
    private fun finishFormSubmission(isNewChat: Boolean, name: String, email: String){
        if(isNewChat) {
            sendEmail(name, email)
            messages.add(createAgentMessage(buildInitialMessage(view?.getCustomerName()), false))
        }
        messages.forEach {
            // Messages are compared by text, so an earlier message with the same text as the last
            // one also stays unsubmitted.
            if (it.messageText != messages.last().messageText) {
                it.formSubmitted = true
            }
        }
        saveMessagesToRoom()
        // The active-conversation flag is set only while the chat has not ended.
        if(!sharedPreferences.getBoolean(PREF_CHAT_END, false)) { sharedPreferences.edit().putBoolean(
            HAS_ACTIVE_CONVERSATION, true).apply() }
        if (!isChatEnded() && !GetMessageService.isRunning()) { view?.scrollToBottom() }
    }

    /**
     * All three sources must succeed before the transcript request runs, so a missing access token
     * fails the load. Logged-out users get an empty transcript.
     */
    private fun getConversationTranscript(): Single<ChatConversationTranscript> {
        return Singles.zip(
            isLoggedIn(), userInteractor.accountId, createAccessTokenSingle())
            .flatMap { (loggedIn, accountId, _) ->
                val nuanceToken = chatEngagementInteractor.getNuanceAccessToken()
                if (loggedIn) {
                    chatEngagementInteractor.getConversationTranscript(nuanceToken ?: EMPTY, accountId, CHAT_TRANSCRIPTION_DAYS, "all")
                } else {
                    Single.just(ChatConversationTranscript("", listOf()))
                }
            }
    }

    /**
     * Emits the library access token, or an error when the token is null and the subscriber is
     * still listening.
     */
    private fun createAccessTokenSingle(): Single<String> = Single.create { emitter ->
        val accessToken = InitLibProvider.getAccessToken()
        if (accessToken != null) {
            emitter.onSuccess(accessToken)
        } else if (!emitter.isDisposed) {
            emitter.onError(Throwable())
        }
    }

    /**
     * Records agent ids and, for chat lines or automaton data that have text, appends a Message to
     * the transcript. The latest non-empty agentID overwrites the stored one.
     */
    private fun storeAgentInfo(message: IncomingMessage) {
        if (!message.agentLastName.isNullOrEmpty()) {
            val agentSplit = message.agentLastName!!.split("_")
            // Uses the part after the first underscore when it has 8 to 10 characters:
            // abc_12345678 stores 12345678, while abc_123 or a name without an underscore stores
            // nothing.
            if (agentSplit.size > 1 && agentSplit[1].length in 8..10) {
                sharedPreferences.edit()
                    .putString(AGENT_CUSTOMER_ID, agentSplit[1])
                    .apply()
            }
        }
        if (!message.agentID.isNullOrEmpty()) {
            sharedPreferences.edit()
                .putString(AGENT_ID, message.agentID)
                .apply()
        }

        if (!message.messageText.isNullOrEmpty() &&
            (message.messageType == CHAT_LINE || message.messageType == CLIENT_AUTOMATON_DATA)
        ) {
            val m = Message()
            m.messageText = message.messageText.toString()
            m.agentName = message.agentName ?: EMPTY
            m.agentAlias = message.agentAlias ?: EMPTY
            // A line counts as an agent's when any of agent id, alias or name is present; only
            // when all three are empty is it the customer's.
            m.isAgentMessage = !(message.agentID.isNullOrEmpty() &&
                    message.agentAlias.isNullOrEmpty() &&
                    message.agentName.isNullOrEmpty())
            m.chatEnded = false
            m.defaultMessage = false
            m.formData = null
            messages.add(m)
        }
    }

    /**
     * Shows progress for the combined request. A failure of either part sets caCustomer to false,
     * and the dialog hides in both outcomes.
     */
    fun loadConfigAndCaStatus() {
        addDisposable(Singles.zip(userInteractor.isCACustomer(), fetchAemConfig())
            .doOnSubscribe { view?.showProgressDialog(EMPTY) }
            .doFinally { view?.hideProgressDialog() }
            .subscribe({
                caCustomer = it.first
            },{
                caCustomer = false
            }))
    }

    /**
     * The config is stored as soon as its own request succeeds, for use when a link is tapped.
     */
    private fun fetchAemConfig(): Single<AEMConfig> {
        return configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).doOnSuccess {
            aemConfig = it
        }
    }

    private fun createAgentMessage(message: String, chatEnd: Boolean): Message {
        val agentMessage = Message()
        agentMessage.messageText = message
        agentMessage.agentName = EMPTY
        agentMessage.agentAlias = EMPTY
        agentMessage.isAgentMessage = true
        agentMessage.chatEnded = chatEnd
        agentMessage.defaultMessage = false
        agentMessage.formData = null

        return agentMessage
    }

    /**
     * Builds the end line with an HH:mm time and a US-locale date; finishChat saves it through
     * addItemToChat.
     */
    private fun createEndChatMessage(): ChatMessageItem {
        val formattedDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern(TIME_FORMAT))
        val endMessage = String.format(
            resourceStringManager.getString(R.string.end_chat_message), formattedDate,
            SimpleDateFormat("MM-dd-yyyy", Locale.US).format(Date())
        )
        return ChatMessageItem(EMPTY, endMessage, EMPTY, true, false, emptyMap())
    }

    /**
     * Parses the HTML, in compact mode on Android N and later, and returns one click handler per
     * link URL. When the same URL appears twice, the later span replaces the earlier entry. Text
     * without links gives an empty map.
     */
    fun parseLinks(html: String): Map<String, ClickableSpan> {
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        else
            Html.fromHtml(html)

        val list = SpannableStringBuilder(spanned).getSpans(
            0,
            spanned.length,
            URLSpan::class.java
        )

        val spanList = mutableMapOf<String, ClickableSpan>()
        for (span in list) {
            makeLinkClickable(span, spanList)
        }

        return spanList
    }

    /**
     * Chooses the screen from the user's role. No required roles, or a matching role, opens the
     * destination; otherwise the invalid-role screen or the account dashboard opens. A role lookup
     * error uses the same fallback, and both paths go through the login and 2FA check.
     */
    private fun navigateToDeeplink(destination: DestinationInfo) {
        addDisposable(userInteractor.role.subscribe(
            { role ->
                val destinationClass =
                    if (destination.requiredRoles == null) destination.destinationClass
                    else if (destination.requiredRoles.contains(role.name)) destination.destinationClass
                    else destination.invalidRoleActivityClass ?: AccountDashboardActivity::class.java

                val runnableAction = RunnableAction {
                    view?.navigateTo(destinationClass, destination.extraBundle)
                }
                navigateWithAuthCheck(destination.requiresLogin, destination.requires2FA, runnableAction)
            }, {
                val destinationClass = destination.invalidRoleActivityClass ?: AccountDashboardActivity::class.java
                val runnableAction = RunnableAction {
                    view?.navigateTo(destinationClass, destination.extraBundle)
                }
                navigateWithAuthCheck(destination.requiresLogin, destination.requires2FA, runnableAction)
            }
        ))
    }

    /**
     * Wraps a URL so that a tap first tries in-app routing with the current config, then falls
     * back to a view intent. The map key is the untrimmed URL.
     */
    private fun makeLinkClickable(span: URLSpan, spanList: MutableMap<String, ClickableSpan>) {

        val s = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Trimmed before parsing so surrounding whitespace in the href does not reach
                // routing. A failure to start the fallback intent, such as no app handling the
                // URI, is only logged.
                val uri = Uri.parse(span.url.trim())
                val target = uriToIntentMapper.resolveTarget(uri, aemConfig)
                if (target != null) {
                    navigateToDeeplink(target)
                } else {
                    try {
                        view?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Throwable) {
                        AppLogger.debug(
                            "ChatPresenter",
                            "makeLinkClickable - error handling uri $uri. Error: $e"
                        )
                    }
                }
            }
        }
        spanList[span.url] = s
    }

    /**
     * Reads an asset file as a UTF-8 string, sizing the buffer from available(). An IOException
     * prints its stack trace and returns null.
     */
    fun getTemplateString(fileName: String): String? {
        var json: String? = null
        try {
            val ins = InitLibProvider.appContext.assets.open(fileName)
            val size = ins.available()
            val buffer = ByteArray(size)
            ins.read(buffer)
            ins.close()
            json = String(buffer, Charset.forName(ASSET_FORMAT))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * Operations the presenter calls on the screen in addition to the AccountView contract. Every
     * call goes through view?., so a detached view skips them.
     */
    interface ChatView : AccountView {
        fun setFormVisible(visibility: Boolean)
        fun showChatAvailable()
        fun showLoading()
        fun refreshChat()
        fun openFormWithData(automatonId: String, formData: Data?, baseUrl: String)
        fun hideTypingIndicator()
        fun scrollToBottom()
        fun navigateTo(destintationClass: Class<*>, extraBundle: Bundle?)
        fun showConfirmDialog()
        fun getCustomerName(): String
        fun loadChatActivity(hasPendingMessages: Boolean)
        fun showLoggedInState(isLoggedIn: Boolean)
        fun showItems(items: List<ListItem>)
        fun showFormTitle(title: String)
        fun showPinRecovery()
        fun showFormDetails(automatonId: String, data: Data?)
        fun hideFormButton()
        fun dismissForm()
    }
}
