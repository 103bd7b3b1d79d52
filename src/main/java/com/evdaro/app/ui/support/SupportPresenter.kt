/*
 * Drives a contact-support screen through a SupportView: it loads the primary subscriber's phone
 * number and the callback reasons, remembers the reason the user picks, and either posts a
 * click-to-call callback request or places a phone call. The chosen reason, the subscriber phone
 * and the call URI are kept in fields between calls, so a reason should be chosen and the phone
 * loaded before requestCallback runs. RxJava subscriptions are registered through addDisposable.
 * Failures fall back to offering a direct call via checkCallPermissionAndCall.
 */
package com.evdaro.app.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.evdaro.app.ErrorMapper
import com.evdaro.app.analytics.PageViewEvent
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ErrorCallback
import com.evdaro.app.actions.RunnableAction
import com.evdaro.app.actions.ValueAction
import com.evdaro.app.base.viewmodel.LabelActionItem
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.RxTransformers
import com.evdaro.care.R
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.callback.entities.ClickToCallBack
import com.evdaro.core.callback.usecases.GetCallBackInteractor
import com.evdaro.core.support.entities.CallbackReason
import com.evdaro.core.support.usecases.GetCallbackReasonsInteractor
import com.evdaro.core.util.LocaleUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Function
import org.threeten.bp.Instant
import java.util.Random

class SupportPresenter(private val getCallBackInteractor: GetCallBackInteractor,
                       private val getCallbackReasonsInteractor: GetCallbackReasonsInteractor) : BasePresenter<SupportPresenter.SupportView>(), ErrorCallback {

    private var formattedNumber = ""
    private var selectedReasonTitle = ""
    private var subscriberPhone = ""
    /**
     * -1 means no reason has been chosen yet; applyReason sets it to the tapped item's index.
     */
    private var selectedQuestionPosition: Int = -1
    /**
     * Stays Uri.EMPTY until setCallUri is called, and placeCall uses whatever value it holds at
     * that moment.
     */
    private var callUri = Uri.EMPTY

    companion object {
        private const val LOG_TAG = "CONTACT_SUPPORT"
        private const val PAGE_NAME = "Support Tab"
        private const val BRAND_NAME = "Telco"
        private const val SOURCE_CODE = "I"
    }

    /**
     * Runs as the ValueAction of a reason item built in loadCallbackReasons; it stores the item's
     * index and title and echoes the title to the view.
     */
    private fun applyReason(q: Pair<Int, CallbackReason>) {
        selectedQuestionPosition = q.first
        selectedReasonTitle = q.second.title
        view?.setSelectedReason(q.second.title)
    }

    fun loadPrimarySubscriberPhone() {
        // On success the number is stored for requestCallback and shown. On any error the
        // presenter skips straight to a permission check and call.
        addDisposable(userInteractor.primarySubscription
                .map(PhoneNumberMapper)
                .subscribe({ subscriberPhoneNumber ->
                    subscriberPhone = subscriberPhoneNumber
                    view?.setPhoneNumber(subscriberPhoneNumber)
                    view?.show()
                }, { checkCallPermissionAndCall() }))
    }

    /**
     * Nothing runs until the caller subscribes. Reasons are fetched for the current locale on the
     * io scheduler and collected on the main thread. Each item carries its index: for reasons [A,
     * B], the items are "A" with (0, A) and "B" with (1, B). The result pairs the list with
     * selectedQuestionPosition, which is 1 if B was already chosen, or -1 if nothing was.
     */
    fun loadCallbackReasons(): Single<Pair<List<ListItem>, Int>> {
        return getCallbackReasonsInteractor.getCallbackReasons(LocaleUtil.getLanguageCountryCode())
                .subscribeOn(Schedulers.io())
                .flattenAsObservable { reasons -> reasons.mapIndexed { index, reason -> Pair(reason, index) } }
                .map { LabelActionItem(it.first.title, ValueAction<Pair<Int, CallbackReason>>(Pair(it.second, it.first), ::applyReason)) }
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .map { Pair(it, selectedQuestionPosition) }
    }

    fun setCallUri(callUri: Uri) {
        this.callUri = callUri
    }

    fun placeCall() {
        val intent = Intent(Intent.ACTION_CALL, callUri)
        view?.startActivity(intent)
        // The view is cancelled straight after the call intent is started.
        view?.cancel()
    }

    override fun clearViewState() {
        // Replaces analyticsObject with a fresh page-view event; requestCallback's error path
        // calls this before it sends analytics.
        analyticsObject = (PageViewEvent("MyTelcoApp", "Support",
                null, "Support", null))
    }

    override fun onError(error: Throwable) {
        processGlobalError(ErrorMapper.mapError(error))
    }

    fun checkCallPermissionAndCall() {
        val permission = Manifest.permission.CALL_PHONE
        val viewCheck = view
        // A call is placed only when a view is attached and the result of findColorResource for
        // CALL_PHONE equals PERMISSION_GRANTED. Otherwise it requests with code 1003, which is a
        // no-op if the view is null.
        if (viewCheck != null && viewCheck.findColorResource(permission) == PackageManager.PERMISSION_GRANTED) {
            placeCall()
        } else {
            AppLogger.logDebug(LOG_TAG, "About to request permission to call phone")
            view?.requestPermissions(arrayOf(permission), 1003)
        }
    }

    fun requestCallback() {
        // The request id is a random integer from 0 to 999999, sent as a string.
        val requestId = Random().nextInt(1000000).toString()

        val strippedNumber = view?.getPhoneNumber()?.replace("(-| )".toRegex(), "")

        // Keeps characters 1..3 and everything from position 5 of the stripped number
        val areaCode = strippedNumber?.substring(1, 4)
        // Requires the stripped number to have at least 5 characters, or substring throws
        // StringIndexOutOfBoundsException.
        val suffix = strippedNumber?.substring(5)
        // Example: "(555) 123-4567" strips to "(555)1234567", which gives "555" + "1234567" =
        // "5551234567".
        formattedNumber = "$areaCode$suffix"
        val clickToCallRequest = ClickToCallBack(formattedNumber,
                selectedReasonTitle,
                requestId, SOURCE_CODE, Instant.now().toString(),
                subscriberPhone,
                view?.getSubscriberNickname() ?: "",
                true, BRAND_NAME, PAGE_NAME)

        // On success the view is told the request went through. On failure it gets a busy-message
        // dialog whose action runs checkCallPermissionAndCall, and the error is reported to
        // analytics first.
        addDisposable(getCallBackInteractor.postCallback(subscriberPhone, PAGE_NAME, clickToCallRequest)
                .subscribe({ view?.onCallbackRequested() },
                        { _ ->
                            val errorMessage = resourceStringManager.getString(R.string.callback_busy_dialog_message)
                            clearViewState()
                            sendErrorToAnalytics(errorMessage, null, analyticsObject)
                            view?.showCallbackErrorDialog(errorMessage, RunnableAction(::checkCallPermissionAndCall))

                        }))
    }

    /**
     * Implemented as an RxJava Function object so it can be passed directly to map in
     * loadPrimarySubscriberPhone.
     */
    private object PhoneNumberMapper : Function<AccountSubscription, String> {
        override fun apply(t: AccountSubscription): String {
            return t.phoneNumber
        }
    }

    /**
     * getPhoneNumber and getSubscriberNickname feed requestCallback; setSelectedReason is driven
     * by applyReason.
     */
    interface SupportView : AccountView {

        fun show()

        fun getPhoneNumber(): String?

        fun getSubscriberNickname(): String?

        fun setSelectedReason(title: String)

        fun onCallbackRequested()

        fun cancel()

        fun setPhoneNumber(number: String)

        fun showCallbackErrorDialog(errorMessage: String, value: RunnableAction)
    }

}
