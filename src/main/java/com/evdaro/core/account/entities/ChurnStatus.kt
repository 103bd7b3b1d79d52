/*
 * Holds one churn-risk flag read through Moshi; the constructor default is true.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json

data class ChurnStatus(
    @Json(name = "isHighRiskChurnCustomer") val isHighRiskChurnCustomer: Boolean = true
) {
    enum class QueryParam {
        IR207
    }
}
