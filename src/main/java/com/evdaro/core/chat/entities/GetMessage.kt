/*
 * Holds one list of incoming chat messages, null when absent.
 */
package com.evdaro.core.chat.entities

data class GetMessage(
        val messages: List<IncomingMessage>? = null
)
