/*
 * Declares the Retrofit endpoints for a live chat: changing chat state, posting and polling
 * messages, several dataPass variants, and emailing a transcript. Identifying values go in query
 * parameters, and only sendFormDataPass sends a url-encoded body built from its map.
 */
package com.evdaro.data.support.chat;

import com.evdaro.core.chat.entities.GetMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.Map;

public interface TouchCommerceService {
    @POST("message")
    Completable changeChatState(@Query("engagementID") String engagementID, @Query("messageType") String messageType, @Query("state") String state);

    /**
     * Returns the whole Response instead of only the body, so the caller can tell 204 and error
     * codes apart without an exception.
     */
    @GET("message")
    Single<Response<GetMessage>> getMessage(@Query("engagementID") String engagementID, @Query("output") String output);

    /**
     * Four methods share the dataPass path and differ in how they send the value: the LoginStatus,
     * ChatWindowStatus or Device query parameter, or form fields.
     */
    @POST("dataPass")
    Completable sendDataPass(@Query("engagementID") String engagementID, @Query("agentID") String agentID, @Query("LoginStatus") String loginStatus);

    @POST("dataPass")
    Single<ResponseBody> sendDataPassChatWindow(@Query("engagementID") String engagementID, @Query("agentID") String agentID, @Query("ChatWindowStatus") String chatWindowStatus);

    @POST("dataPass")
    Completable sendDataPassDevice(@Query("engagementID") String engagementID, @Query("agentID") String agentID, @Query("Device") String device);

    @POST("emailTranscript")
    Completable sendEmail(@Query("customerID") String customerID, @Query("engagementID") String engagementID, @Query("customerName") String customerName, @Query("emailAddress") String emailAddress, @Query("siteID") String siteID, @Query("emailSpecID") String emailSpecID);

    /**
     * FormUrlEncoded is what allows FieldMap here, and each entry in the map becomes one form
     * field.
     */
    @FormUrlEncoded
    @POST("dataPass")
    Completable sendFormDataPass(@Query("engagementID") String engagementID, @Query("agentID") String agentID, @FieldMap Map<String, String> formData);

    @POST("message")
    Single<ResponseBody> sendMessage(@Query("customerID") String customerID, @Query("engagementID") String engagementID, @Query("messageText") String messageText, @Query("messageType") String messageType);
}
