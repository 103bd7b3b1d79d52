package com.evdaro.core.payments.entities

import com.squareup.moshi.Json as g_2

/**
 * Both fields may be null; only acctNum carries a g_2 name, "AcctNum".
 */
data class BankInfo(val routingNum: String? = null, @g_2(name = "AcctNum") val acctNum: String? = null)
