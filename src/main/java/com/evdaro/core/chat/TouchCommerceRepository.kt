package com.evdaro.core.chat

import com.evdaro.core.chat.entities.GetMessage
import io.reactivex.Completable as b_2
import io.reactivex.Single as w
import okhttp3.ResponseBody as h0

/**
 * Every call is scoped by sessionId; most also take a location.
 */
interface TouchCommerceRepository {
    fun endChat(sessionId: String): b_2
    fun getMessage(sessionId: String): w<GetMessage>
    /**
     * Form fields go as a key-value map; duplicate keys cannot occur.
     */
    fun sendFormDataPass(location: String, sessionId: String, fieldMap: HashMap<String, String>): b_2
    fun sendDataPass(location: String, sessionId: String, dataPass: String): b_2
    /**
     * Unlike sendDataPass, this returns the raw response body.
     */
    fun sendDataPassChatWindow(location: String,sessionId: String, msg: String): w<h0>
    fun sendEmail(location: String,sessionId: String, emailAddress: String, fname: String, lname: String, message: String): b_2
    fun sendMessage(location: String?, sessionId: String,msg: String, target: String?): w<h0>
    fun sendDataPassDevice(location: String, sessionId: String, data: String): b_2
}
