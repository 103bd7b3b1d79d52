/*
 * Forwards every chat engagement request straight to ChatEngagementRepository, with no logic of
 * its own. Cached values such as the status, access token and async engagement ID are read, saved
 * and cleared synchronously. Engagement status, transcripts, active conversations and
 * offline-message checks come back as RxJava Singles that do nothing until subscribed.
 */
package com.evdaro.core.chat.usecases

import com.evdaro.core.chat.ChatEngagementRepository
import com.evdaro.core.chat.entities.ChatActiveConversations
import com.evdaro.core.chat.entities.ChatConversationTranscript
import com.evdaro.core.chat.entities.ChatStatus
import com.evdaro.core.chat.entities.RequestEngagement
import com.evdaro.core.chat.entities.TouchCommerceStatus

import io.reactivex.Single

class ChatEngagementInteractor(private val repository: ChatEngagementRepository) {
    fun getTouchCommerceStatus(): TouchCommerceStatus? {
        return repository.getTouchCommerceStatus()
    }

    fun getNuanceAccessToken(): String? {
        return repository.getNuanceAccessToken()
    }

    /**
     * asyncEngagementId is nullable, so status can be requested before any ID has been stored
     * through saveAsyncEngagementId. The request body and account ID are forwarded unchanged.
     */
    fun getEngagementStatus(
        accountId: String,
        asyncEngagementId: String?,
        requestEngagement: RequestEngagement
    ): Single<TouchCommerceStatus> {
        return repository.getEngagementStatus(accountId, asyncEngagementId, requestEngagement)
    }

    fun clearTouchCommerceStatus() {
        repository.clearTouchCommerceStatus()
    }

    fun clearNuanceAccessToken() {
        repository.clearNuanceAccessToken()
    }

    fun getAsyncEngagementId(): String? {
        return repository.getAsyncEngagementId()
    }

    fun saveAsyncEngagementId(asyncEngagementId: String) {
        repository.saveAsyncEngagementId(asyncEngagementId)
    }

    fun saveNuanceAccessToken(nuanceAccessToken: String) {
        repository.saveNuanceAccessToken(nuanceAccessToken)
    }

    /**
     * daysOfTranscripts and mode are passed through as strings without parsing, so the repository
     * decides what formats they accept.
     */
    fun getConversationTranscript(
        nuanceAccessToken: String,
        accountId: String,
        daysOfTranscripts: String,
        mode: String
    ): Single<ChatConversationTranscript> {
        return repository.getConversationTranscript(nuanceAccessToken, accountId, daysOfTranscripts, mode)
    }

    fun getActiveConversations(accountId: String): Single<ChatActiveConversations> {
        return repository.getActiveConversations(accountId)
    }

    fun getHasOfflineMessages(accountId: String): Single<ChatStatus> {
        return repository.getHasOfflineMessages(accountId)
    }
}
