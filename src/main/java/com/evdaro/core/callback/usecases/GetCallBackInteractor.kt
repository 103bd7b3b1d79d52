package com.evdaro.core.callback.usecases

import com.evdaro.core.callback.CallBackRepository
import com.evdaro.core.callback.entities.ClickToCallBack
import com.evdaro.core.callback.entities.ClickToCallBackResponse
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Passes every call straight to the repository and adds no logic or checks of its own.
 */
class GetCallBackInteractor (internal var callBackRepository: CallBackRepository) {

    /**
     * Each argument goes to the repository parameter of the same name; timeZone goes as
     * callbackType and showAll as isAuthenticated.
     */
    fun getAvailableTimes(banPtn: String, sessionId: String, timeZone: String, location: String, brand: String, intent: String, showAll: Boolean): Single<ClickToCallBackResponse> {
        return callBackRepository.getAvailableTimes(brand, location, banPtn, intent, sessionId, timeZone, showAll)
    }

    /**
     * Forwards to postCallBack; note the capital B in the repository method's name.
     */
    fun postCallback(banPtn: String, location: String, callbackClickTo: ClickToCallBack): Completable {
        return callBackRepository.postCallBack(callbackClickTo.sessionId, banPtn, callbackClickTo)
    }
}
