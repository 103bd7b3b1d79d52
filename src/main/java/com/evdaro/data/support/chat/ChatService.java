/*
 * Declares the Retrofit endpoints for chat status, active conversations, conversation transcripts
 * and engagement under the accounts path. Every call puts the account id in the URL path and a
 * content-md5 header value in the request, and returns an RxJava Single of the parsed response
 * body.
 */
package com.evdaro.data.support.chat;

import com.evdaro.core.chat.entities.ChatActiveConversations;
import com.evdaro.core.chat.entities.ChatConversationTranscript;
import com.evdaro.core.chat.entities.ChatStatus;
import com.evdaro.core.chat.entities.RequestEngagement;
import com.evdaro.core.chat.entities.TouchCommerceStatus;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatService {
    @GET("treatment/v1/accounts/{accountId}/chat-status")
    Single<ChatStatus> getChatStatus(@Path("accountId") String accountId, @Header("content-md5") String contentMd5);

    @GET("treatment/v1/accounts/{accountId}/active-conversations")
    Single<ChatActiveConversations> getActiveConversations(@Path("accountId") String accountId, @Header("content-md5") String contentMd5);

    /**
     * The access token, days and mode are appended to the URL as query parameters, all passed as
     * strings.
     */
    @GET("treatment/v1/accounts/{accountId}/chat-conversation-transcript")
    Single<ChatConversationTranscript> getConversationTranscript(@Path("accountId") String accountId, @Header("content-md5") String contentMd5, @Query("nuanceToken") String nuanceToken, @Query("days") String days, @Query("mode") String mode);

    /**
     * The RequestEngagement object is serialised as the POST body, while the push device id goes
     * in the query string.
     */
    @POST("treatment/v1/accounts/{accountId}/chat-engagement")
    Single<TouchCommerceStatus> getEngagementStatus(@Path("accountId") String accountId, @Header("content-md5") String contentMd5, @Query("pushNotificationDeviceID") String pushNotificationDeviceId, @Body RequestEngagement requestEngagement);
}
