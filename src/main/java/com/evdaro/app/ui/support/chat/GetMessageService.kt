/*
 * Polls a chat backend from a JobScheduler job and turns each incoming message into a saved chat
 * entry, a notification and event bus posts. The companion schedules or cancels the job under one
 * fixed id. onStartJob builds an RxJava pipeline that loads the AEM config, fetches messages for
 * the stored engagement id, and repeats after pollDelaySeconds. The first message of each
 * non-empty poll may trigger an active-conversation lookup, then goes to processMessage. Chat
 * state is shared with the app through SharedPreferences flags such as chatEnd, stateClosed and
 * agentID, and finishJob disposes all subscriptions before reporting jobFinished without a
 * reschedule.
 */
package com.evdaro.app.ui.support.chat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.datasource.network.ConnectivityException
import app.datasource.network.NetworkCheckException
import app.events.bus.EventBus
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evdaro.app.App
import com.evdaro.app.AppInitializer
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.resources.ResourceHelper
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.account.usecases.AccountInteractor
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.authentication.usecases.LoginInteractor
import com.evdaro.core.authentication.usecases.UserInteractor
import com.evdaro.core.chat.entities.ChatActiveConversations
import com.evdaro.core.chat.entities.Datapass2IE
import com.evdaro.core.chat.entities.FormData
import com.evdaro.core.chat.entities.IncomingMessage
import com.evdaro.core.chat.entities.Message
import com.evdaro.core.chat.usecases.ChatEngagementInteractor
import com.evdaro.core.chat.usecases.Datapass2IEInteractor
import com.evdaro.core.chat.usecases.TouchCommerceInteractor
import com.evdaro.core.util.LocaleUtil
import com.evdaro.data.support.chat.ChatDatabase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class GetMessageService : JobService() {

    /**
     * Filled by the injectGetMessageService call in onCreate, so none of these fields may be read
     * before onCreate has run.
     */
    @Inject lateinit var resourceStringManager: ResourceHelper
    /**
     * A single injected builder is reused for every notification, so each showNotification call
     * overwrites the title, text and intent set by the one before it.
     */
    @Inject lateinit var builder: NotificationCompat.Builder
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var loginInteractor: LoginInteractor
    @Inject lateinit var userInteractor: UserInteractor
    @Inject lateinit var accountInteractor: AccountInteractor
    @Inject lateinit var touchCommerceInteractor: TouchCommerceInteractor
    @Inject lateinit var configInteractor: GetConfigInteractor
    @Inject lateinit var datapass2IEInteractor: Datapass2IEInteractor
    @Inject lateinit var chatEngagementInteractor: ChatEngagementInteractor
    @Inject lateinit var prefs: SharedPreferences
    @Inject lateinit var room: ChatDatabase
    @Inject lateinit var moshi: Moshi
    @Inject lateinit var settings: AnalyticsTracker

    /**
     * Set by fetchAemConfig's doOnSuccess at the start of every poll round, so it is initialized
     * before the flatMapSingle stage reads enableAsyncChat.
     */
    private lateinit var aemConfig: AEMConfig
    
    // Initialize subscriptions and job service parameters
    private var messageSubscription: Disposable? = null
    /**
     * Each saveMessage call replaces saveSubscription, so dispose only reaches the most recent
     * save.
     */
    private var datapassSubscription: Disposable? = null
    private var saveSubscription: Disposable? = null
    
    /**
     * Kept so finishJob can hand the same parameters back to jobFinished.
     */
    private var jobParams: JobParameters? = null

    /**
     * Read by repeatWhen each time a poll round completes. notifyAgentMessage sets it to 1 and
     * showQueueMessage sets it to 30, so the next wait follows the last message kind handled.
     */
    private var pollDelaySeconds = 1
    /**
     * Raised by one on each network-type error. Because it starts at 1 and the connecting notice
     * needs errorCount <= maxRetries, with maxRetries 5 the notice appears for the first four such
     * errors (counts 2 to 5).
     */
    private var errorCount = 1
    /**
     * Also passed to RetryDelayHandler, so the same value limits both the retry attempts and the
     * connecting notices.
     */
    private var maxRetries = 5

    /**
     * Replaced by processMessage whenever the agent last name holds an underscore.
     */
    private var agentCid = "9999999999"

    companion object {

        /**
         * Set in onCreate and cleared in dispose, so isRunning reports whether a live service
         * exists that has not yet been disposed.
         */
        private var instance: GetMessageService? = null
        private var jobId = 320878663
        /**
         * Static, so a cancel requested through stopGetMessageService is still seen by onStopJob
         * on whatever instance receives the stop.
         */
        private var cancelRequested = false

        fun isRunning(): Boolean {
            return instance != null
        }

        fun startGetMessageService(context: Context) {
            val cn = ComponentName(context, GetMessageService::class.java)
            // Scheduling with the same fixed id replaces any pending job with that id, so repeated
            // calls never queue a second poller.
            val builder = JobInfo.Builder(jobId, cn)
            // Not persisted across reboot, and with zero latency the job may start as soon as the
            // scheduler allows.
            builder.setPersisted(false).setMinimumLatency(0)
            val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val status = mJobScheduler.schedule(builder.build())
            AppLogger.logDebug("care", "GetMessageService.class startGetMessageService() status:$status(1:success)")
        }

        fun stopGetMessageService(context: Context, cancelService: Boolean) {
            // Must be stored before cancel, because cancelling a running job leads to onStopJob,
            // which reads this flag to decide on rescheduling.
            cancelRequested = cancelService
            val mJobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            mJobScheduler.cancel(jobId)
            // Disposes the running instance's subscriptions directly as well, so polling stops
            // even if the scheduler does not call onStopJob.
            instance?.dispose()
        }

        fun start(context: Context) = startGetMessageService(context)

        fun stop(context: Context, cancelService: Boolean) = stopGetMessageService(context, cancelService)

        fun isActive(): Boolean = isRunning()

        /**
         * Returns a retryWhen handler. For example, retryWithDelay(1, 5, SECONDS) allows five
         * waits, and a sixth failure is passed downstream.
         */
        fun retryWithDelay(delay: Long, retries: Int, unit: TimeUnit): Function<Flowable<Throwable>, Flowable<*>> =
            RetryDelayHandler(retries, delay, unit)
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must run before instance is published, so that a caller reaching the instance
        // through the companion never finds uninjected fields.
        AppComponentImpl.builder().graph(App.appGraph(this).component).build().injectGetMessageService(this)
        instance = this
    }

    override fun onStartJob(job: JobParameters): Boolean {
        Log.d("care", "GetMessageJobService.class onStartJob()")
        subscribeToMessages()
        jobParams = job
        // Returning true keeps the job alive while the asynchronous poll runs, until finishJob
        // calls jobFinished.
        return true
    }

    override fun onStopJob(job: JobParameters): Boolean {
        Log.d("care", "GetMessageJobService.class onStopJob() ")
        // Subscriptions are always disposed. The job is rescheduled only when the stop did not
        // come from stopGetMessageService asking for a cancel.
        dispose()
        // Returning true asks the scheduler to reschedule, so a stop that comes from the system
        // brings polling back later.
        return !cancelRequested
    }

    private fun clearChatPrefs() {
        // Clears the agent and transfer state so the next chat starts without the previous agent's
        // identifiers.
        prefs.edit().remove("agentCID")
            .remove("stateClosed")
            .remove("CHATTRANSFER")
            .remove("agentID")
            .apply()
    }

    private fun notifyAgentMessage(incomingMessage: IncomingMessage) {

        // Drops any stored chatStatus once a new agent message has arrived.
        prefs.edit().remove("chatStatus").apply()

        val message = Message().apply {
            agentName = incomingMessage.agentName
            messageText = incomingMessage.messageText ?: ""
            agentAlias = incomingMessage.agentAlias ?: ""
            // A message counts as coming from the agent only when it carries no non-blank customer
            // alias.
            isAgentMessage = incomingMessage.customerAlias.isNullOrBlank()
            chatEnded = false
            defaultMessage = false
        }

        // endJob is false, so polling continues after this save.
        saveMessage(message, false)

        val notificationTitle = resourceStringManager.getString(R.string.chat_in_progress_new_msg)
        val body: String = resourceStringManager.getString(R.string.tap_to_continue)
        showNotification(notificationTitle, body)
        // An agent reply sets polling back to one second after any 30-second queue wait.
        pollDelaySeconds = 1
    }

    private fun showChatEnded() {
        // The chatEnd flag makes this run once per chat: a second closed message is ignored until
        // the flag is cleared elsewhere.
        if (!prefs.getBoolean("chatEnd", false)) {
            clearChatPrefs()
            val message = Message().apply {
                agentName = ""
                chatEnded = true
                isAgentMessage = true
                agentAlias = ""
                defaultMessage = false
                // Fills the end_chat_message template with the current time as HH:mm and the date
                // as MM-dd-yyyy, for example 14:05 and 03-07-2024.
                val chatEndDate = String.format(
                    resourceStringManager.getString(R.string.end_chat_message),
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")),
                    SimpleDateFormat("MM-dd-yyyy", LocaleUtil.getLocale()).format(Date())
                )
                messageText = chatEndDate
            }

            // endJob is true, so the job finishes once the database write succeeds or fails.
            saveMessage(message, true)

            val notificationTitle = resourceStringManager.getString(R.string.chat_ended)
            val body: String = resourceStringManager.getString(R.string.tap_to_continue)
            // The notification is shown before chatEnd is set, so showNotification still posts
            // CHAT_ACTIVE_MESSAGE for this final message.
            showNotification(notificationTitle, body)
            prefs.edit().putBoolean("chatEnd", true).apply()
        }
    }

    /**
     * Called from the doOnError stage while network errors are being retried, so the user sees a
     * connecting notice rather than silence.
     */
    private fun showConnectingMessage() {
        val message = Message().apply {
            agentName = ""
            messageText = String.format(resourceStringManager.getString(R.string.connecting))
            agentAlias = ""
            isAgentMessage = true
            chatEnded = false
            defaultMessage = false
        }

        saveMessage(message, false)

        val notificationTitle = resourceStringManager.getString(R.string.chat_in_progress_new_msg)
        val body: String = resourceStringManager.getString(R.string.tap_to_continue)
        showNotification(notificationTitle, body)
    }

    /**
     * formData may be null when the text is marked with data-automaton-id or could not be parsed.
     * The message is still saved with whatever form data there is.
     */
    private fun showFormMessage(incomingMessage: IncomingMessage, formData: FormData?) {

        val message = Message().apply {
            agentName = incomingMessage.agentName
            messageText = incomingMessage.messageText ?: ""
            agentAlias = incomingMessage.agentAlias ?: ""
            isAgentMessage = true
            chatEnded = false
            defaultMessage = false
            this.formData = formData
        }

        saveMessage(message, false)

        val notificationTitle = resourceStringManager.getString(R.string.chat_in_progress_new_msg)
        val body: String = resourceStringManager.getString(R.string.tap_to_continue)
        showNotification(notificationTitle, body)
    }

    private fun saveMessage(message: Message, endJob: Boolean) {

        // The Room insert runs on the io scheduler and the result is observed on the main thread.
        // Both success and failure end the job when endJob is set, so a failed write never leaves
        // a finished chat still polling.
        saveSubscription = Observable.fromCallable {
                room.messageDao().addMessage(message)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AppLogger.logDebug("amk", "ROOM - message saved")
                if (endJob) finishJob()
            },{
                AppLogger.logError("amk", "ROOM - message not saved ERROR ${it.message}")
                if (endJob) finishJob()
            })
    }

    private fun showQueueMessage(incomingMessage: IncomingMessage) {

        val message = Message().apply {
            agentName = incomingMessage.agentName
            messageText = incomingMessage.messageText ?: ""
            agentAlias = incomingMessage.agentAlias ?: ""
            isAgentMessage = true
            chatEnded = false
            defaultMessage = false
        }

        saveMessage(message, false)

        val notificationTitle = resourceStringManager.getString(R.string.chat_in_progress_new_msg)
        val body: String = resourceStringManager.getString(R.string.tap_to_continue)
        showNotification(notificationTitle, body)
        // A queue message slows polling to 30 seconds until an agent message resets it.
        pollDelaySeconds = 30
    }

    private fun sendDatapass(incomingMessage: IncomingMessage) {

        // Zips the login state, account id and user id into a Triple: first is the login flag,
        // second the account id, third the user id.
        datapassSubscription = Singles
            .zip(loginInteractor.isLoggedIn(),
                userInteractor.accountId,
                userInteractor.userId
            )
            .flatMapCompletable {
                // The stored engagementID wins. The interactor's async engagement id is used only
                // when the key is absent, and null becomes an empty string.
                datapass2IEInteractor.sendDataPass(
                    Datapass2IE(
                        prefs.getString("engagementID", chatEngagementInteractor.getAsyncEngagementId()) ?: "",
                        incomingMessage.agentID ?: "",
                        it.second,
                        if (it.first) Datapass2IE.Datapass2IEAuthTypeEnum.USER else Datapass2IE.Datapass2IEAuthTypeEnum.DEVICE,
                        AppUtils.getUniqueDeviceId(),
                        AppUtils.AppUtilsHelper.getDeviceName() ?: "",
                        it.third
                    )
                )
            }
            .subscribe(
                { prefs.edit().putBoolean("datapassToAgent", true).apply() },
                { AppLogger.logError("amk", "SEND DATAPASS error $it") }
            )
    }

    /**
     * Shows nothing when the chatActivity flag is set. Otherwise it marks an unread message, posts
     * CHAT_ACTIVE_MESSAGE while the chat has not ended, and builds a system notification only when
     * the app is not in the background.
     */
    private fun showNotification(notificationTitle: String, body: String) {
        if (!prefs.getBoolean("chatActivity", false)) {
            prefs.edit().putBoolean("chatNewMessage", true).apply()

            if (!prefs.getBoolean("chatEnd", false))
                eventBus.post(EventBus.BusEvent.CHAT_ACTIVE_MESSAGE)

            if (!AppInitializer.isInBackground()) {
                val largeIcon =
                    ViewTextHelper.drawableToBitmap(this, R.drawable.ic_sprint_logo)

                val mNotifyManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                builder.apply {
                    setPriority(NotificationCompat.PRIORITY_HIGH)
                    setLargeIcon(largeIcon)
                    setTicker(notificationTitle)
                    setSortKey(notificationTitle)
                    setContentTitle(notificationTitle)
                    setContentText(body)
                    setColor(resourceStringManager.getColor(R.color.colorPrimaryDark))
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setCategory("msg")
                    setSmallIcon(R.drawable.active_chat)

                    // The channel is created on Android O and later, where a notification without
                    // a channel is not shown. Creating a channel whose id already exists does not
                    // add a second channel.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        val appName = "MySprintChannel"
                        val importance = NotificationManager.IMPORTANCE_DEFAULT
                        val channel = NotificationChannel("careChannel", appName, importance)
                        mNotifyManager.createNotificationChannel(channel)
                        setChannelId("careChannel")
                    }

                    val notificationIntent = Intent(this@GetMessageService, ChatActivity::class.java)
                    notificationIntent.putExtra("notification", true)
                    notificationIntent.putExtra("chatOriginSubsection", "Support")
                    // Request code 0 and an immutable flag give one fixed intent that opens
                    // ChatActivity with the notification and subsection extras.
                    val pendingIntent =
                        PendingIntent.getActivity(this@GetMessageService, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

                    setContentIntent(pendingIntent)
                }
                // The fixed id 555 makes each new notification replace the previous one instead of
                // stacking.
                mNotifyManager.notify(555, builder.build())
            }
        }
    }

    /**
     * Clears instance first, so isRunning turns false, and then disposes each subscription that is
     * still live. Null or already disposed subscriptions are skipped.
     */
    private fun dispose() {
        instance = null
        messageSubscription.let { s -> if (s != null && !s.isDisposed) s.dispose() }
        datapassSubscription.let { s -> if (s != null && !s.isDisposed) s.dispose() }
        saveSubscription.let {
            s -> if (s != null && !s.isDisposed) s.dispose()
        }
    }

    private fun finishJob() {
        dispose()
        // Passing false tells the scheduler not to reschedule, so polling ends until
        // startGetMessageService is called again.
        jobFinished(jobParams, false)
    }

    private fun fetchAemConfig(): Single<AEMConfig> = configInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode()).doOnSuccess { config -> aemConfig = config }

    /**
     * Returns null for text marked with data-automaton-id. Otherwise it tries to read the text as
     * FormData JSON, and any parse failure, including null text read as an empty string, is logged
     * and yields null.
     */
    private fun parseFormData(incomingMessage: IncomingMessage): FormData? {

        val messageJson = incomingMessage.messageText

        if (messageJson?.contains("data-automaton-id") == true)
            return null

        val type = FormData::class.java
        val jsonAdapter = moshi.adapter<FormData>(type)

        var formData: FormData? = null
        try {
            formData = jsonAdapter.fromJson(messageJson ?: "")
        } catch (ex: Exception) {
            Log.i("form", "exception: $ex")
        }
        return formData
    }

    /**
     * Each round loads the AEM config and fetches messages. A null list ends the job unless
     * stateClosed is set, and empty rounds are dropped. Only the first message goes on. After each
     * round the upstream is resubscribed after pollDelaySeconds. Errors are retried by
     * RetryDelayHandler, and each surviving message is delayed one second, which in RxJava runs on
     * the computation scheduler, before the closed-state check and the subscribe callbacks.
     */
    private fun subscribeToMessages() {

        // Prepare subscription for receiving messages from the Touch Commerce Agent
        messageSubscription = fetchAemConfig()
            .flatMap { aemCfg ->
                touchCommerceInteractor.getMessage(
                    prefs.getString("engagementID", chatEngagementInteractor.getAsyncEngagementId())
                        ?: chatEngagementInteractor.getAsyncEngagementId() ?: ""
                )
            }
            .map { it.messages  ?: if (!prefs.getBoolean("stateClosed", false)) finishJob().let { mutableListOf<IncomingMessage>() } else mutableListOf()  }
            .filter(NonEmptyFilter)
            .map(FirstMessageMapper)
            .repeatWhen {
                // Each completion of a round triggers a timer, and the fresh subscription that
                // follows refetches both the config and the messages.
                it.flatMap {
                    Flowable.timer(pollDelaySeconds.toLong(), TimeUnit.SECONDS)
                }
            }
            .doOnError { err ->
                    if(err is ConnectivityException || err is NetworkCheckException || err is UnknownHostException || err is ConnectException || err is SocketException) {
                        // This side effect runs before retryWhen sees the error, so the count and
                        // the connecting notice also happen for the error that finally exhausts
                        // the retries.
                        errorCount += 1

                        if (!prefs.getBoolean("chatEnd", false) && errorCount <= maxRetries) {
                            showConnectingMessage()
                        }
                    }
                }
            .retryWhen(retryWithDelay(1, maxRetries, TimeUnit.SECONDS))
            .delay(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .flatMapSingle {

                // Handle closed session messages
                when {
                    // A closed state marks stateClosed only in async chat. A logged-in user gets
                    // an active-conversation check only when the config enables async chat and
                    // syncChat is not set. Every other case pairs the message with an empty
                    // ChatActiveConversations.
                    it.messageType == "stateChange" && it.state == "closed" -> {
                        when {
                            prefs.getBoolean("asyncChat", false) -> {
                                prefs.edit().putBoolean("stateClosed", true).apply()
                            }
                        }

                        // update has active conversation
                        loginInteractor.isLoggedIn()
                            .flatMap(PairWithLoginMapper(it))
                            .flatMap { pairIt ->
                                if (pairIt.first && aemConfig.enableAsyncChat && !prefs.getBoolean("syncChat", false)) {
                                    userInteractor.accountId.flatMap { accountId ->
                                        chatEngagementInteractor.getActiveConversations(accountId).flatMap { activeConversations ->
                                            prefs.edit().putBoolean("hasActiveConversation", activeConversations.conversations.isNotEmpty()).apply()
                                            // The access token returned with the conversation list
                                            // is saved for later use, and hasActiveConversation is
                                            // stored just before it.
                                            chatEngagementInteractor.saveNuanceAccessToken(activeConversations.nuanceAccessToken)
                                            return@flatMap Single.just(Pair(pairIt.second, activeConversations))
                                        }
                                    }
                                } else {
                                    Single.just(Pair(pairIt.second, ChatActiveConversations()))
                                }
                            }
                    }
                    else -> Single.just(Pair(it, ChatActiveConversations()))
                }
            }
            .subscribe({
                    // Open conversations mean the chat continues elsewhere, so stateClosed is
                    // removed and the job ends without processing the message. Otherwise the
                    // message is dispatched.
                    if (it.second.conversations.isNotEmpty()) {
                        prefs.edit().remove("stateClosed").apply()
                        finishJob()
                    } else {
                        processMessage(it.first, false)}
                },
                { err ->
                    AppLogger.logError("care", "GetMessageService polling error $err")
                    // Any error that passes retryWhen ends the job instead of leaving it waiting.
                    finishJob()
                }
            )
    }

    /**
     * The order of the checks matters. Agent ids and transfer or assigned state are recorded
     * first. Typing returns early. A chatLine or agentDataPass message with text and a non-empty
     * alias is shown and returns. Messages skipped by the first when then reach the survey, closed
     * and queue checks in turn.
     */
    private fun processMessage(incomingMessage: IncomingMessage, showMessage: Boolean) {

        // Check for agentCID or read agentID
        incomingMessage.agentLastName.let { lastName ->
            if (lastName.isNotEmpty() && lastName.contains("_")) {
                // Takes the part after the first underscore. For example, "agent_12345678" gives
                // "12345678", and "x_1234567890_y" gives "1234567890".
                agentCid = (lastName.split("_"))[1]

                // Only an 8 to 10 character value is stored. "a_123" changes the field but leaves
                // the stored agentCID as it was.
                if (agentCid.length in 8..10) {
                    prefs.edit().putString("agentCID", agentCid).apply()
                }
            }
        }
        incomingMessage.agentID?.let { if (it.isNotEmpty()) prefs.edit().putString("agentID", it).apply() }

        // Check for chat transfer
        if (incomingMessage.state == "transfer") {
            prefs.edit().putBoolean("CHATTRANSFER", true).apply()
        }

        // Send datapass for agent assigned even if hidden message (showMessage = false)
        if (incomingMessage.state == "assigned") {
            // Sent on every assigned state, so a repeated assigned message sends the datapass
            // again.
            sendDatapass(incomingMessage)
        }

        // Show agent typing message
        when {
            (incomingMessage.messageType == "stateChange"
                    && incomingMessage.state == "agentIsTyping"
                    && incomingMessage.type == 2)
                -> {
                    eventBus.post(EventBus.BusEvent.CHAT_AGENT_TYPING)
                    // Typing notices end processing, so a typing state is never saved as a
                    // message.
                    return
                }
        }
        when {
            // skip if not all valid data is present
            incomingMessage.messageText.isNullOrEmpty() || (incomingMessage.agentAlias == null && incomingMessage.customerAlias == null) ||
                ((incomingMessage.messageType != "chatLine")
                        && (incomingMessage.messageType != "agentDataPass")) -> {}
            // display message when the agent or customer alias is not empty
            (incomingMessage.agentAlias?.isNotEmpty() == true) || (incomingMessage.customerAlias?.isNotEmpty() == true) -> {
                if (showMessage) {
                    notifyAgentMessage(incomingMessage)
                    return
                }

                // showMessage is false on the path from subscribeToMessages, so displayable
                // messages always reach the form check here.
                val formData = parseFormData(incomingMessage)

                when {
                    // A data-automaton-id marker shows the form message even though parseFormData
                    // returned null for it.
                    incomingMessage.messageText?.contains("data-automaton-id") == true || formData != null -> showFormMessage(incomingMessage, formData)
                    else -> {
                        // Plain text messages post TRANSFER before the message is saved and
                        // notified.
                        eventBus.post(EventBus.BusEvent.TRANSFER)
                        notifyAgentMessage(incomingMessage)
                    }
                }

                return
            }
        }

        // Show the chat survey
        when {
            (incomingMessage.messageType == "chat.communication.survey") -> {
                // Surveys reach this check because their type is neither chatLine nor
                // agentDataPass, so the skip branch above let them through.
                notifyAgentMessage(incomingMessage)
                return
            }
        }

        when {
            // Show that the chat has ended
            (incomingMessage.messageType == "stateChange"
                    && incomingMessage.state == "closed") -> {
                // Ending the chat saves the end message, and that save finishes the job.
                showChatEnded()
                return
            }
        }

        // Show queue depth messages
        when {
            (incomingMessage.queueDepth > 0 && incomingMessage.messageType == "chat.communication.queue") -> {
                // Needs a positive queue depth, so a queue message with depth 0 is dropped without
                // any notice.
                showQueueMessage(incomingMessage)
            }
        }
    }

    /**
     * Lets the closed-state branch keep the message alongside the login flag once isLoggedIn
     * completes.
     */
    private class PairWithLoginMapper(private val message: IncomingMessage) :
        Function<Boolean, SingleSource<out Pair<Boolean, IncomingMessage>>> {
        override fun apply(t: Boolean): SingleSource<out Pair<Boolean, IncomingMessage>> {
            return Single.just(Pair(t, message))
        }
    }

    private object FirstMessageMapper : Function<List<IncomingMessage>, IncomingMessage> {
        /**
         * Safe only because NonEmptyFilter runs first, and any later messages in the same poll are
         * dropped.
         */
        override fun apply(it: List<IncomingMessage>): IncomingMessage = it[0]
    }

    private object NonEmptyFilter : Predicate<List<IncomingMessage>> {
        override fun test(it: List<IncomingMessage>): Boolean = it.isNotEmpty()
    }

    private class RetryDelayHandler(private val retries: Int, private val delay: Long, private val unit: TimeUnit) :
        Function<Flowable<Throwable>, Flowable<*>> {
        override fun apply(attempts: Flowable<Throwable>): Flowable<*> {
            // Attempts are zipped with the numbers 1 to retries + 1, so the last number marks the
            // attempt that has no retry left. A pair carrying -100 fails the stream instead of
            // waiting.
            return attempts.zipWith(Flowable.range(1, retries + 1), object: BiFunction<Throwable, Int, Pair<Throwable, Int>> {
                override fun apply(t: Throwable, u: Int): Pair<Throwable, Int> {
                    if (u == retries + 1) {
                        return Pair(t, -100)
                    }
                    // HTTP 5xx and 401 responses are retried after the normal delay, and other
                    // HTTP codes fail at once.
                    if (t is HttpException) {
                        if (t.code() in 500..599)
                            return Pair(t, u)
                        if (t.code() == 401)
                            return Pair(t, u)
                    }

                    // Timeouts and the listed network exceptions are retried, and every other
                    // error fails immediately.
                    return if (t is TimeoutException || t is ConnectivityException || t is NetworkCheckException || t is UnknownHostException || t is ConnectException || t is SocketException) {
                        return Pair(t, u)
                    } else {
                        return Pair(t, -100)
                    }
                }
            })
                .flatMap {
                    if (it.second == -100) {
                        return@flatMap Flowable.error<Any>(it.first)
                    } else {
                        // Network exceptions wait a fixed 30 units of the given unit, while
                        // timeouts and HTTP retries wait the given delay. For example,
                        // retryWithDelay(1, 5, SECONDS) waits 30 seconds after a SocketException
                        // and 1 second after a 503 response.
                        return@flatMap Flowable.timer(
                            if (it.first is ConnectivityException || it.first is NetworkCheckException || it.first is UnknownHostException || it.first is ConnectException || it.first is SocketException ) 30L else delay, unit )
                    }
                }
        }
    }
}
