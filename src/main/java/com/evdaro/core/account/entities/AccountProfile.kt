package com.evdaro.core.account.entities

import com.squareup.moshi.Json as JsonName
import com.evdaro.core.authentication.entities.User
import com.evdaro.core.billing.entities.BillingContact

/**
 * The property name is plural, but the JSON key is "subscription" and it holds a single
 * AccountSubscription.
 */
data class AccountProfile(
    @JsonName(name = "subscription") val subscriptions: AccountSubscription,
    @JsonName(name = "users") val users: List<User>,
    @JsonName(name = "security") val security: SecurityInfo,
    @JsonName(name = "billingContact") val billingContact: BillingContact,
    @JsonName(name = "account") val account: Account
)
