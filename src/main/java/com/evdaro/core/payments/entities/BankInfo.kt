package com.evdaro.core.payments.entities

import com.squareup.moshi.Json

/**
 * Both fields may be null; only acctNum carries a Json name, "AcctNum".
 */
data class BankInfo(val routingNum: String? = null, @Json(name = "AcctNum") val acctNum: String? = null)
