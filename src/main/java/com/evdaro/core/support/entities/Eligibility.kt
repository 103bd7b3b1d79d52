package com.evdaro.core.support.entities

import com.squareup.moshi.Json as g_2

/**
 * Every flag defaults to false. The annotation names give each flag's serialized key.
 */
data class Eligibility(
        @g_2(name = "chat_treatment") var chat: Boolean = false,
        @g_2(name = "inbound_callback_treatment") var callBack: Boolean = false,
        @g_2(name = "outbound_call_agent") var outboundCall: Boolean = false)
