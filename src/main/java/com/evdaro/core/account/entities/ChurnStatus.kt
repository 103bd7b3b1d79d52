package com.evdaro.core.account.entities

import com.squareup.moshi.Json as g_2

/**
 * With no argument the customer counts as high churn risk, since the default is true.
 */
data class ChurnStatus(
    @g_2(name = "isHighRiskChurnCustomer") val isHighRiskChurnCustomer: Boolean = true
) {
    enum class QueryParam {
        IR207
    }
}
