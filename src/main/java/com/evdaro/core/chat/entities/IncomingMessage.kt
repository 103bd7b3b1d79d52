/*
 * Models one incoming chat message or agent event; the Moshi annotations read two fields from the
 * JSON names "agent.alias" and "event.agent_last_name".
 */
package com.evdaro.core.chat.entities

import com.squareup.moshi.Json

/**
 * Most text fields are nullable with empty defaults, but agentLastName is non-null.
 */
data class IncomingMessage(
        val agentName: String? = "",
        val agentIsTyping: Boolean = false,
        val agentID: String? = "",
        @Json(name = "agent.alias")
        val agentAlias: String? = "",
        @Json(name = "event.agent_last_name")
        val agentLastName: String = "",
        val customerAlias: String? = "",
        val message: String? = "",
        val messageText: String? = "",
        val messageType: String? = "",
        val queueDepth: Int = 0,
        val sequenceNumber: String? = "",
        val state: String? = "",
        val type: Int = 0,
        val timestamp: String? = "0"
)
