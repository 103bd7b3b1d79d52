/*
 * Declares message storage with inserts, type-based removal and form updates; all messages are
 * read as a Flowable stream.
 */
package com.evdaro.core.chat

import com.evdaro.core.chat.entities.Message
import io.reactivex.Flowable

interface MessageDao {

    fun removeInsertAllMessages(messages: List<Message>) {
        // Clearing must come before inserting, or the new list would be wiped.
        removeMessages()
        insertAllMessages(messages)
    }
    fun insertAllMessages(messages: List<Message>)
    fun addMessage(message: Message): Long
    fun getAllMessages(): Flowable<List<Message>>
    fun removeMessages()
    fun removeMsg(type: Int)
    fun update(formSubmitted: Boolean, id: Long)

}
