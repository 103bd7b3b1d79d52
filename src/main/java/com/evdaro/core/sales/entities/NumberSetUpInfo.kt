/*
 * Mutable Moshi-mapped holder for carrier, port-in account and per-subscription port-in details,
 * all null by default.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class NumberSetUpInfo {
    @Json(name = "carrier")
    var carrier: String? = null

    @Json(name = "portInAccount")
    var portInAccount: String? = null

    @Json(name = "subscriptionPortInInfo")
    var subscriptionPortInInfo: List<SubscriptionPortInInfo>? = null

    /**
     * Nullable, so a missing JSON value stays null, which is distinct from false.
     */
    @Json(name = "validateAccountInfoOffline")
    var validateAccountInfoOffline: Boolean? = null

}
