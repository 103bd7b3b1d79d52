/*
 * Fetches chat reason codes for one language code from the AEM repository as a Single of
 * ChatReasons.
 */
package com.evdaro.core.chat.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.chat.entities.ChatReasons

import io.reactivex.Single

class GetChatReasonCodesInteractor(private val repository: AEMRepository) {

    fun getChatReasonCodes(languageCode: String): Single<ChatReasons> {
        return repository.getChatReasonCodes(languageCode)
    }
}
