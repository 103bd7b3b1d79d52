/*
 * Wraps TouchCommerceRepository so callers can run one chat engagement, keyed by engagementID:
 * read messages, send customer messages, send an email, push data-pass values and end the chat.
 * Every call forwards its arguments unchanged. Calls that need no result return Completable, while
 * getMessage, sendMessage and sendDataPassChatWindow return Singles carrying a value.
 */
package com.evdaro.core.chat.usecases

import com.evdaro.core.chat.TouchCommerceRepository
import com.evdaro.core.chat.entities.GetMessage

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import java.util.HashMap

class TouchCommerceInteractor(private val repository: TouchCommerceRepository) {

    fun getMessage(engagementID: String): Single<GetMessage> {
        return repository.getMessage(engagementID)
    }

    fun sendEmail(
        customerID: String,
        engagementID: String,
        customerName: String,
        email: String,
        siteID: String,
        emailSpecID: String
    ): Completable {
        return repository.sendEmail(customerID, engagementID, customerName, email, siteID, emailSpecID)
    }

    /**
     * customerID and agentID are nullable here, unlike in the data-pass calls, and the reply comes
     * back as an undecoded ResponseBody.
     */
    fun sendMessage(
        customerID: String?,
        engagementID: String,
        message: String,
        agentID: String?
    ): Single<ResponseBody> {
        return repository.sendMessage(customerID, engagementID, message, agentID)
    }

    fun sendDataPass(engagementID: String, agentID: String, loginStatus: String): Completable {
        return repository.sendDataPass(engagementID, agentID, loginStatus)
    }

    /**
     * Form fields go as a HashMap from query parameter names to values, and the same map is handed
     * to the repository.
     */
    fun sendFormDataPass(
        engagementID: String,
        agentID: String,
        formQueryParameters: HashMap<String, String>
    ): Completable {
        return repository.sendFormDataPass(engagementID, agentID, formQueryParameters)
    }

    fun sendDataPassDevice(engagementID: String, agentID: String, device: String): Completable {
        return repository.sendDataPassDevice(engagementID, agentID, device)
    }

    /**
     * Unlike the other data-pass calls, this returns Single<ResponseBody> rather than Completable.
     */
    fun sendDataPassChatWindow(
        engagementID: String,
        agentID: String,
        chatWindowStatus: String
    ): Single<ResponseBody> {
        return repository.sendDataPassChatWindow(engagementID, agentID, chatWindowStatus)
    }

    fun endChat(engagementID: String): Completable {
        return repository.endChat(engagementID)
    }
}
