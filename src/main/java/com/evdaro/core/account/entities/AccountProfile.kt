/*
 * Moshi fills each property of the account profile from the key given in its @Json annotation, so
 * subscriptions is read from the singular subscription key.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json
import com.evdaro.core.authentication.entities.User
import com.evdaro.core.billing.entities.BillingContact

data class AccountProfile(
    @Json(name = "subscription") val subscriptions: AccountSubscription,
    @Json(name = "users") val users: List<User>,
    @Json(name = "security") val security: SecurityInfo,
    @Json(name = "billingContact") val billingContact: BillingContact,
    @Json(name = "account") val account: Account
)
