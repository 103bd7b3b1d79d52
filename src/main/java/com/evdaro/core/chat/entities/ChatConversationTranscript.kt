/*
 * Holds a customer id and its conversations, both defaulting to empty values.
 */
package com.evdaro.core.chat.entities

data class ChatConversationTranscript (
    val customerID: String? = "",
    val conversations: List<Conversation> = mutableListOf()
)
