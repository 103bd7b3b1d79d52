/*
 * Declares the data source for click-to-callback: one call fetches the callback times on offer and
 * another submits the chosen request.
 */
package com.evdaro.core.callback

import com.evdaro.core.callback.entities.ClickToCallBack
import com.evdaro.core.callback.entities.ClickToCallBackResponse
import io.reactivex.Completable
import io.reactivex.Single

interface CallBackRepository {
    fun getAvailableTimes(
            brand: String?,
            location: String?,
            banPtn: String?,
            intent: String?,
            sessionId: String?,
            callbackType: String?,
            isAuthenticated: Boolean
    ): Single<ClickToCallBackResponse>
    /**
     * Completes with no result. The session id and banPtn are given both as parameters and inside
     * ClickToCallBack.
     */
    fun postCallBack(sessionId: String?, banPtn: String?, clickToCallBack: ClickToCallBack?): Completable
}
