package com.evdaro.core.support.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.support.entities.CallbackReason
import io.reactivex.Single as w

class GetCallbackReasonsInteractor(private val repository: AEMRepository){
    /**
     * The language code is forwarded unchanged, with no validation or fallback.
     */
    fun getCallbackReasons(languageCode: String): w<List<CallbackReason>> {
        return repository.getCallbackReasonTypes( languageCode )
    }
}
