/*
 * Holds a pending-message count and a boolean flag, each set independently.
 */
package com.evdaro.core.chat.entities

data class ChatStatus(val pendingMessagesCount:Int,val hasPendingMessages:Boolean)
