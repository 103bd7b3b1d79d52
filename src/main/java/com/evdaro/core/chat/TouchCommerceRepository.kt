/*
 * Declares TouchCommerce chat calls keyed by session id. Most calls complete without a value, but
 * getMessage, sendDataPassChatWindow and sendMessage return a Single result.
 */
package com.evdaro.core.chat

import com.evdaro.core.chat.entities.GetMessage
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody

interface TouchCommerceRepository {
    fun endChat(sessionId: String): Completable
    fun getMessage(sessionId: String): Single<GetMessage>
    fun sendFormDataPass(location: String, sessionId: String, fieldMap: HashMap<String, String>): Completable
    fun sendDataPass(location: String, sessionId: String, dataPass: String): Completable
    fun sendDataPassChatWindow(location: String,sessionId: String, msg: String): Single<ResponseBody>
    fun sendEmail(location: String,sessionId: String, emailAddress: String, fname: String, lname: String, message: String): Completable
    /**
     * This is the only method where location and target may be null.
     */
    fun sendMessage(location: String?, sessionId: String,msg: String, target: String?): Single<ResponseBody>
    fun sendDataPassDevice(location: String, sessionId: String, data: String): Completable
}
