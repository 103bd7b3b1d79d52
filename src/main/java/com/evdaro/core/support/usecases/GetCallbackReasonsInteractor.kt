/*
 * Fetches callback reasons for a language code by delegating straight to the AEM repository, with
 * no filtering or mapping.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.support.entities.CallbackReason
import io.reactivex.Single

class GetCallbackReasonsInteractor(private val repository: AEMRepository){
    fun getCallbackReasons(languageCode: String): Single<List<CallbackReason>> {
        return repository.getCallbackReasonTypes( languageCode )
    }
}
