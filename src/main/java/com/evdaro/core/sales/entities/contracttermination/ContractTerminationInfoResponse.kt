/*
 * Response holding a ban value and per-subscription termination entries read from the
 * contractSubscriptionTerminationInfo JSON key.
 */
package com.evdaro.core.sales.entities.contracttermination

import com.squareup.moshi.Json

data class ContractTerminationInfoResponse(
    val ban: String,
    @Json(name = "contractSubscriptionTerminationInfo")
    val contractSubscriptionTerminationList: List<ContractSubscriptionTerminationInfo>
)
