/*
 * Presents the support-chat screen: it loads and orders chat reasons, remembers the reason the
 * user picked, reports the chat menu entry's state and starts a chat engagement. The chosen reason
 * is kept in selectedReason and selectedPosition, which loadReasons, preselectReason and startChat
 * all read or write. startChat runs a chain: subscriber lookup, login and account lookup, Firebase
 * installation ID, engagement request, then AEM config. The last step decides which chat-mode
 * flags are written to prefs before the view is asked to show the engagement. clearChatData wipes
 * stored messages and those flags.
 */
package com.evdaro.app.ui.support.chat

import android.content.SharedPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.AnalyticsTracker
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.base.viewmodel.LabelActionItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.AppUtils
import com.evdaro.app.util.RxTransformers
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.account.entities.SelectedSubscriber
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.ActionItem
import com.evdaro.core.aem.entities.ActionSection
import com.evdaro.core.aem.entities.ApplicationTabContent
import com.evdaro.core.aem.usecases.GetConfigInteractor
import com.evdaro.core.chat.entities.ChatReason
import com.evdaro.core.chat.entities.RequestEngagement
import com.evdaro.core.chat.entities.TouchCommerceStatus
import com.evdaro.core.chat.usecases.GetChatReasonCodesInteractor
import com.evdaro.core.util.LocaleUtil
import com.evdaro.data.support.chat.ChatDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import java.util.Comparator
import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Reason lists, the current reason and chat mode flags all pass through this presenter, and each
 * Rx chain is registered with addDisposable so it is tied to the base presenter's lifecycle.
 */
class ChatPresenter2(
        private val chatReasonCodesInteractor: GetChatReasonCodesInteractor,
        private val getConfigInteractor: GetConfigInteractor,
        private var room: ChatDatabase,
        private var prefs: SharedPreferences
) : BasePresenter<ChatPresenter2.ChatView>(), ErrorCallback {
    /**
     * Sent unchanged as fixed fields of every RequestEngagement built in StartChatFlatMapper.
     */
    private val sourceCode = "70010"
    private val contactUsCode = "SPR-CR-APPCHAT-R-ContactUs"
    /**
     * Index of selectedReason in the sorted list; -1 until a load or preselection finds a match,
     * and it is not reset when a later load finds none.
     */
    private var selectedPosition = -1
    /**
     * Set by applyReason or preselectReason; startChat reads its initialMessage and code, using
     * empty strings when it is null.
     */
    private var selectedReason: ChatReason? = null

    interface ChatView : AccountView {
        fun showEngagement(engagementStatus: TouchCommerceStatus, email: String?, name: String?, asyncChat: Boolean)
        fun setReasonTitle(reason: String?)
        fun showChatUnavailable()
        fun setChatEnabled(support: Boolean, minVersion: Boolean)
    }

    /**
     * Looked up for the current language and country code; startChat reads enableAsyncChat from
     * the result.
     */
    private fun loadAemConfig() =
            getConfigInteractor.getAEMConfig(LocaleUtil.getLanguageCountryCode())

    /**
     * A cold Single, so each subscription makes a new installation-ID request.
     */
    private val firebaseId =
            Single.create(FirebaseIdSource)

    /**
     * The impression name embeds the reason title, e.g. a title of Billing gives "Chat Billing";
     * the sub-section falls back to "Support" when there is no view.
     */
    private fun trackRoutingSurvey(reason: String?) {
        val uniqueImpressionName = "Chat $reason"
        analytics.trackAction(uniqueImpressionName, pageActionName = "Chat Routing Survey",
                extraParams = AnalyticsTracker.AnalyticsParams().apply {
                    put("app.siteSection", "MySprintApp")
                    put("app.siteSubSection", view?.analyticsOriginSiteSubsection ?: "Support")
                    put("app.nonofferimpression", uniqueImpressionName)
                }.build())
    }

    /**
     * Runs when a reason row is tapped and after a preselection, so the view title, analytics
     * param and tracking stay in step with selectedReason.
     */
    private fun applyReason(reason: ChatReason) {
        selectedReason = reason
        view?.putAnalyticsParam("chatSelectedReasonCode", reason.code)
        view?.setReasonTitle(reason.title)
        trackRoutingSurvey(reason.title)
    }

    /**
     * Emits the sorted reasons as list rows plus the position of the already chosen reason, so the
     * view can restore the highlight. Each reason is paired with its index after sorting, so
     * positions match the displayed order.
     */
    fun loadReasons(): Single<Pair<List<ListItem>, Int>> {
        return chatReasonCodesInteractor.getChatReasonCodes(LocaleUtil.getLanguageCountryCode())
                .flatMap { chatReasons -> chatReasons.components[0]
                            .ComponentProperties
                            .chatReasons
                            ?.toMutableList()
                            .toReasonsSingle()
                }.map { reasons -> reasons.orEmpty().mapIndexed { index, reason -> Pair(reason, index) } }
                .flatMapObservable(ReasonsFlatMapper)
                .map { pair ->
                    val reason = pair.first
                    // Matching is by code, not identity, so a reason selected from an earlier load
                    // still matches freshly loaded objects.
                    if (selectedReason?.code == reason.code) {
                        selectedPosition = pair.second
                    }
                    // The row's action calls applyReason with the reason it was built from, so
                    // tapping a row updates the selection.
                    LabelActionItem(reason.title, ValueAction(reason) { applyReason(it) })
                }
                .collectInto(mutableListOf<ListItem>()) { list, item -> list.add(item) }.map<List<ListItem>> { it }.toObservable()
                .map { items -> items to selectedPosition }
                .singleOrError()
    }

    /**
     * Keeps only the indexed reason whose code equals the given code.
     */
    private class ReasonCodeMatcher(private val code: String) : Predicate<Pair<ChatReason, Int>> {
        override fun test(reason: Pair<ChatReason, Int>) = code == reason.first.code
    }

    /**
     * Emits each indexed reason in turn so preselectReason can filter them.
     */
    private object PreselectFlatMapper : Function<List<Pair<ChatReason, Int>>, ObservableSource<out Pair<ChatReason, Int>>> {
        override fun apply(reasons: List<Pair<ChatReason, Int>>) = Observable.fromIterable(reasons)
    }

    /**
     * Finds the reason with the given code in the sorted list and applies it as if the user had
     * chosen it. If no code matches, nothing is selected, but the completion handler still
     * refreshes the view.
     */
    fun preselectReason(preSelectedReasonCode: String) {
        view?.showProgressDialog("")
        addDisposable(
                chatReasonCodesInteractor.getChatReasonCodes(LocaleUtil.getLanguageCountryCode())
                        .flatMap { chatReason ->
                            chatReason.components[0]
                                    .ComponentProperties
                                    .chatReasons
                                    ?.toMutableList()
                                    .toReasonsSingle()
                        }
                        .map { reasons -> reasons.orEmpty().mapIndexed { index, reason -> Pair(reason, index) } }
                        .flatMapObservable(PreselectFlatMapper)
                        .filter(ReasonCodeMatcher(preSelectedReasonCode))
                        .subscribe({ result ->
                            selectedReason = result.first
                            selectedPosition = result.second
                            applyReason(result.first)
                        }, { throwable ->
                            processGlobalError(ErrorMapper.getErrorMessage(throwable))
                        }, Action {
                            // Runs on completion whether or not a match was found.
                            view?.refreshContent()
                        })
        )
    }

    /**
     * Deletes chat messages on the io scheduler and ignores any failure, then clears the
     * chat-related preference keys.
     */
    fun clearChatData() {
        addDisposable(
                Completable.fromAction(Action {
                    room.messageDao().removeMessages()
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EmptyCompleteAction, EmptyErrorConsumer)
        )
        // Runs right away, without waiting for the database delete; apply writes the removals in
        // the background.
        prefs.edit()
                .remove("message")
                .remove("chatEndNotification")
                .remove("chatEnd")
                .remove("syncChat")
                .remove("asyncChat")
                .remove("endChatClickedSync")
                .remove("CHATTRANSFER")
                .remove("automatonID")
                .remove("messageID")
                .remove("engagementID")
                .apply()
    }

    /**
     * Reads the support tab's bottom navigation and keeps only items whose actionUri is CHAT or
     * CHAT_BUSY. Each match calls setChatEnabled: the first flag is true only for CHAT, and the
     * second reflects the item's minVersion check.
     */
    fun loadSupportNavigation() {
        view?.showProgressDialog("")
        addDisposable(
            bottomNavigationInteractor.getBottomNavigationForTab(ApplicationTabContent.TabId.support, LocaleUtil.getLanguageCountryCode(), AppUtils.getAppVersion())
                .flatMap(ChatActionFlatMapper)
                .subscribe(Consumer { action ->
                    view?.setChatEnabled(action.actionUri == "CHAT", AppUtils.isVersionSupported(action.minVersion))
                }, Consumer { throwable ->
                    processGlobalError(ErrorMapper.getErrorMessage(throwable))
                }))
    }

    /**
     * Turns (phone, accountId) into ((phone, accountId), firebaseId) for the engagement step.
     */
    private class PairWithFirebaseId(private val pair: Pair<String?, String>) :
            Function<String, Pair<Pair<String?, String>, String>> {
        override fun apply(firebaseId: String) = pair to firebaseId
    }

    /**
     * Pairs the engagement status with the loaded AEM config so StartChatConsumer receives both.
     */
    private class PairWithAemConfig(private val status: TouchCommerceStatus) :
            Function<AEMConfig, Pair<TouchCommerceStatus, AEMConfig>> {
        override fun apply(aemConfig: AEMConfig) = status to aemConfig
    }

    /**
     * Builds the engagement request for one subscriber and yields (status, AEM config). It writes
     * the login result into the shared loggedIn ref, which StartChatConsumer reads later.
     */
    private class StartChatFlatMapper(private val loggedIn: Ref.BooleanRef,
            private val presenter: ChatPresenter2,
            private val name: String,
            private val email: String) :
            Function<AccountSubscription, SingleSource<out Pair<TouchCommerceStatus?, AEMConfig>>> {

        override fun apply(subscriber: AccountSubscription): SingleSource<out Pair<TouchCommerceStatus?, AEMConfig>> =
                if (subscriber.phoneNumber.isNullOrBlank()) {
                    // A blank or missing phone number skips the network calls; the null status
                    // makes StartChatConsumer show chat as unavailable.
                    Single.just(Pair<TouchCommerceStatus?, AEMConfig>(null, AEMConfig()))
                } else {
                    presenter.view?.showProgressDialog(presenter.resourceStringManager.getString(R.string.progress_message))

                    // Empty when no reason was chosen.
                    val initialMessage = presenter.selectedReason?.initialMessage ?: ""

                    // Stored status and token are cleared before the new request, so values from
                    // an earlier session are not reused.
                    presenter.chatEngagementInteractor.clearTouchCommerceStatus()
                    presenter.chatEngagementInteractor.clearNuanceAccessToken()

                    // Logged-in state and account ID are fetched together; the account ID becomes
                    // the second part of the (phone, accountId) pair.
                    Singles.zip(presenter.loginInteractor.isLoggedIn(), presenter.userInteractor.accountId)
                            .map {
                                // Written here as a side effect because the boolean is not carried
                                // through the rest of the pair chain.
                                this.loggedIn.element = it.first
                                subscriber.phoneNumber to it.second
                            }
                            .flatMap { presenter.firebaseId.map(PairWithFirebaseId(it)) }
                            .flatMap { pair ->
                                val appName = if(presenter.resourceStringManager.getBoolean(R.bool.isTablet)) "DTT" else "DTSP"
                                // The app name depends on the isTablet resource: DTT on tablets,
                                // DTSP otherwise.
                                val engagement = RequestEngagement(
                                    pair.first.first ?: "",
                                    initialMessage,
                                    presenter.buildInitialMessage(name),
                                    presenter.selectedReason?.code ?: "",
                                    presenter.sourceCode,
                                    presenter.contactUsCode,
                                    appName
                                )
                                // Called with the account ID, the Firebase installation ID (empty
                                // if that lookup failed) and the request.
                                presenter.chatEngagementInteractor
                                        .getEngagementStatus(pair.first.second, pair.second, engagement)
                            }
                            .flatMap { touchCommerceStatus ->
                                presenter.loadAemConfig().map(PairWithAemConfig(touchCommerceStatus))
                            }
                }
    }

    /**
     * Applies the engagement result: it picks the chat mode flags in prefs, saves the access token
     * and opens the engagement on the view.
     */
    private class StartChatConsumer(
            private val loggedIn: Ref.BooleanRef,
            private val presenter: ChatPresenter2,
            private val name: String,
            private val email: String) :
            Consumer<Pair<TouchCommerceStatus?, AEMConfig?>> {

        override fun accept(response: Pair<TouchCommerceStatus?, AEMConfig?>) {

            // A null status only comes from the blank-phone branch of StartChatFlatMapper.
            if(response.first == null){
                presenter.view?.showChatUnavailable()
            }else{
                when {
                    // Any one of these fails the check: chat not available, inHOP not "true", or
                    // chatStatus not "online". The comparisons ignore case, so "TRUE" and "Online"
                    // pass. On failure only asyncChat is removed and syncChat is not set.
                    response.first?.isChatAvailable != true ||
                            !response.first?.inHOP.equals("true", ignoreCase = true) ||
                            !response.first?.chatStatus.equals("online", ignoreCase = true) -> {
                        presenter.prefs.edit().remove("asyncChat").apply()
                    }
                    // Async mode needs both the AEM flag and a logged-in user, as recorded in
                    // loggedIn by StartChatFlatMapper.
                    response.second?.enableAsyncChat == true && loggedIn.element -> {
                        // Defaults to true when the key has never been written.
                        val isSameAccount = presenter.prefs.getBoolean("isSameAccount", true)
                        if (isSameAccount) {
                            presenter.prefs.edit().putBoolean("asyncChat", true).apply()
                            presenter.chatEngagementInteractor.saveAsyncEngagementId(response.first?.engagementID ?: "")
                        } else {
                            presenter.prefs.edit().remove("asyncChat").putBoolean("syncChat", true).apply()
                        }
                    }
                    else -> {
                        // Falls back to sync mode.
                        presenter.prefs.edit().remove("asyncChat").putBoolean("syncChat", true).apply()
                    }
                }
                // Runs for every non-null status, whichever branch above ran; a missing token is
                // saved as an empty string.
                presenter.chatEngagementInteractor.saveNuanceAccessToken(response.first?.nuanceAccessToken ?: "")
                AppLogger.log("care", "initiateChatFromEngagement() status: ${response.first?.status}")

                presenter.view?.refreshContent()
                // The last argument is always true here, whatever mode flag was stored above.
                presenter.view?.showEngagement(response.first ?: TouchCommerceStatus(), email, name, true)
            }
        }
    }

    /**
     * Starts a chat for the selected subscriber, or for the primary one when none is selected.
     * Errors refresh the view and report through processGlobalError.
     */
    fun startChat(name: String, email: String) {
        // A mutable box shared by the flat mapper, which writes it, and the consumer, which reads
        // it, within one subscription.
        val loggedIn = Ref.BooleanRef().apply { element = false }

        val selectedSubscriber = selectedSubscriberManager.getSelectedSubscriber()
        val subscriberSingle = if (selectedSubscriber.subscriber == null) {
            selectedSubscriberManager.getPrimarySubscriber().map(SubscriberSelector)
        } else {
            Single.just(selectedSubscriber.subscriber)
        }

        addDisposable(
                subscriberSingle
                    .flatMap(StartChatFlatMapper(loggedIn, this, name, email))
                    .subscribe(StartChatConsumer(loggedIn, this, name, email),
                            Consumer{ throwable ->
                                view?.refreshContent()
                                processGlobalError(ErrorMapper.getErrorMessage(throwable))
                            })
        )
    }

    /**
     * Takes the subscriber from the primary-subscriber result.
     */
    private object SubscriberSelector: Function<SelectedSubscriber, AccountSubscription>{
        override fun apply(selectedSub: SelectedSubscriber) = selectedSub.subscriber
    }

    /**
     * Emits each indexed reason in turn so loadReasons can map it into a row.
     */
    private object ReasonsFlatMapper : Function<List<Pair<ChatReason, Int>>, ObservableSource<out Pair<ChatReason, Int>>> {
        override fun apply(reasons: List<Pair<ChatReason, Int>>) = Observable.fromIterable(reasons)
    }

    /**
     * Emits the items in the section's second component, keeping only the chat action types.
     */
    private object ChatActionFlatMapper : Function<ActionSection, ObservableSource<out ActionItem>> {
        override fun apply(section: ActionSection) =
                Observable.fromIterable(section.component2()).filter(ChatActionFilter)
    }

    override fun onError(error: Throwable) {
        processGlobalError(ErrorMapper.getErrorMessage(error))
    }

    /**
     * CHAT_BUSY passes too, so a busy chat entry still reaches setChatEnabled, with its first flag
     * false.
     */
    private object ChatActionFilter : Predicate<ActionItem> {
        override fun test(action: ActionItem) =
                action.actionUri == "CHAT" || action.actionUri == "CHAT_BUSY"
    }

    /**
     * Resets the page-view analytics to the Chat page under the view's sub-section, or "Support"
     * when there is none.
     */
    override fun clearViewState() {
        analyticsObject = (PageViewEvent("MySprintApp", view?.analyticsOriginSiteSubsection ?: "Support", null, "Chat", null))
    }

    /** Orders reasons by the number that follows the first character of their code */
    private object ReasonCodeComparator : Comparator<ChatReason> {
        /**
         * Compares numerically, so a code of X2 sorts before X10, which would sort the other way
         * as text. Both codes must be non-null and numeric after the first character, or this
         * throws.
         */
        override fun compare(a: ChatReason?, b: ChatReason?) =
                Integer.parseInt(a!!.code!!.substring(1)) - Integer.parseInt(b!!.code!!.substring(1))
    }

    /** Used for empty normal completions */
    private object EmptyCompleteAction : Action {
        override fun run() = Unit
    }

    /** Used for empty error handling */
    private object EmptyErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) = Unit
    }

    /**
     * Sorts the list in place and wraps it; a null list passes through as null and loadReasons and
     * preselectReason treat it as empty.
     */
    private fun MutableList<ChatReason>?.toReasonsSingle(): Single<List<ChatReason>?> =
            Single.just(this?.apply { sortWith(ReasonCodeComparator) })


    /** Requests the Firebase installation ID; emits an empty string when the request fails */
    private object FirebaseIdSource : SingleOnSubscribe<String> {

        override fun subscribe(single: SingleEmitter<String>) {
            FirebaseInstallations.getInstance().id.addOnCompleteListener(FirebaseIdListener(single))
        }

        private class FirebaseIdListener(private val result: SingleEmitter<String>) :
                OnCompleteListener<String> {

            /**
             * A failed task still emits, with an empty ID, so the engagement request can go ahead
             * without a Firebase ID.
             */
            override fun onComplete(idResult: Task<String>) {
                if (idResult.isSuccessful) {
                    val id = idResult.result
                    if (id != null) {
                        result.onSuccess(id)
                    }
                } else {
                    result.onSuccess("")
                }
            }
        }
    }
}
