/*
 * Immutable conversation record where topic name, outcome and messages may be null.
 */
package com.evdaro.core.chat.entities

data class Conversation (val topicID:String,val conversationID:String, val topicName: String?, val outcome:String?, val messages:List<IncomingMessage>?)
