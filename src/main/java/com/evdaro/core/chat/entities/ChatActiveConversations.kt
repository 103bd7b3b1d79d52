/*
 * Holds an access token, customer id and conversations, all defaulting to empty.
 */
package com.evdaro.core.chat.entities

data class ChatActiveConversations (
    val nuanceAccessToken: String = "",
    val customerID: String? = "",
    val conversations: List<Conversation> = mutableListOf()
)
