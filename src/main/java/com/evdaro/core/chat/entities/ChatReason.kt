/*
 * Value type pairing a reason code with its title and opening message.
 */
package com.evdaro.core.chat.entities

data class ChatReason(val code:String,val title:String,val initialMessage:String)
