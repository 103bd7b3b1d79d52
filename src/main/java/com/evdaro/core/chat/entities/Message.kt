/*
 * Holds one chat message's mutable state: its text, sending agent details, end-of-chat flag,
 * optional attached form and whether it was submitted.
 */
package com.evdaro.core.chat.entities

data class Message(
    var id: Long = 0L,
    var agentName: String? = "",
    var messageText: String = "",
    var isAgentMessage: Boolean = false,
    var agentAlias: String = "",
    var chatEnded: Boolean = false,
    var defaultMessage : Boolean = false,
    var agentID : String="9999999999" ,
    var formData : FormData? = null,
    var formSubmitted : Boolean = false,
    var type:Int=0

)
