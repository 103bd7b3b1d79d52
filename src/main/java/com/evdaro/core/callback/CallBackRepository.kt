package com.evdaro.core.callback

import com.evdaro.core.callback.entities.ClickToCallBack
import com.evdaro.core.callback.entities.ClickToCallBackResponse
import io.reactivex.Completable as b_2
import io.reactivex.Single as w

interface CallBackRepository {
    /**
     * Every argument except isAuthenticated may be null.
     */
    fun getAvailableTimes(
            brand: String?,
            location: String?,
            banPtn: String?,
            intent: String?,
            sessionId: String?,
            callbackType: String?,
            isAuthenticated: Boolean
    ): w<ClickToCallBackResponse>
    /**
     * sessionId and banPtn go alongside clickToCallBack, which carries its own copies of both.
     */
    fun postCallBack(sessionId: String?, banPtn: String?, clickToCallBack: ClickToCallBack?): b_2
}
