/*
 * Declares chat engagement operations. Lookups by customer, transcript and engagement status
 * return RxJava Single results. The async engagement id and Nuance access token are read, saved
 * and cleared synchronously. TouchCommerce status is only read and cleared.
 */
package com.evdaro.core.chat

import com.evdaro.core.chat.entities.ChatActiveConversations
import com.evdaro.core.chat.entities.ChatConversationTranscript
import com.evdaro.core.chat.entities.ChatStatus
import com.evdaro.core.chat.entities.RequestEngagement
import com.evdaro.core.chat.entities.TouchCommerceStatus
import io.reactivex.Single

interface ChatEngagementRepository {

    fun getActiveConversations(customerId: String): Single<ChatActiveConversations>

    /**
     * The result is nullable, so callers must handle an absent id.
     */
    fun getAsyncEngagementId(): String?

    fun saveAsyncEngagementId(asyncEngagementId: String?)

    fun clearAsyncEngagementId()

    fun getNuanceAccessToken(): String?

    fun saveNuanceAccessToken(nuanceAccessToken: String?)

    fun clearNuanceAccessToken()

    fun getTouchCommerceStatus(): TouchCommerceStatus?

    fun clearTouchCommerceStatus()

    /**
     * Only zipCode may be null here; the ban, PTN and engagement request are required.
     */
    fun getEngagementStatus(banPtn: String, zipCode: String?, requestEngagement: RequestEngagement): Single<TouchCommerceStatus>

    fun getHasOfflineMessages(customerId: String): Single<ChatStatus>

    fun getConversationTranscript(customerId: String, mdn: String, engagementId: String, accessToken:String): Single<ChatConversationTranscript>

}
