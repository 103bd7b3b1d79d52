/*
 * Three support eligibility flags read via Moshi from snake_case JSON names; each defaults to
 * false.
 */
package com.evdaro.core.support.entities

import com.squareup.moshi.Json

data class Eligibility(
        @Json(name = "chat_treatment") var chat: Boolean = false,
        @Json(name = "inbound_callback_treatment") var callBack: Boolean = false,
        @Json(name = "outbound_call_agent") var outboundCall: Boolean = false)
