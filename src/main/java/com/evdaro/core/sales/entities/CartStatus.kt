/*
 * Carries a cart's errors, informational entries and rule-violation lists. The errors and
 * information lists may be null. The three violation lists default to empty when their keys are
 * missing, and their JSON key names differ from their property names.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class CartStatus(
    @Json(name = "errors")
    var errors: List<Error>? = null,
    @Json(name = "information")
    var information: List<CartInformation>? = null,
    @Json(name = "accountTiTeViolationSubscriptions")
    val titeViolationSubs: List<ViolationSubscription> = emptyList(),
    @Json(name = "accountPlanExclusiveViolationSubscriptions")
    val accountPlanExclusiveViolationSubs: List<ViolationSubscription> = emptyList(),
    @Json(name = "cartPlanExclusiveViolationPackages")
    val planExclusiveViolationPackages: List<ViolationPackage> = emptyList(),
)
