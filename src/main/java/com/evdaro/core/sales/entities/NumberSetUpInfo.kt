package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as JsonName

class NumberSetUpInfo {
    @JsonName(name = "carrier")
    var carrier: String? = null

    @JsonName(name = "portInAccount")
    var portInAccount: String? = null

    @JsonName(name = "subscriptionPortInInfo")
    var subscriptionPortInInfo: List<SubscriptionPortInInfo>? = null

    /**
     * Boolean? keeps "not provided" (null) separate from an explicit false.
     */
    @JsonName(name = "validateAccountInfoOffline")
    var validateAccountInfoOffline: Boolean? = null

}
