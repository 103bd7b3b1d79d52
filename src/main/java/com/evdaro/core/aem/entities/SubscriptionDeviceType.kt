/*
 * Pairs an account subscription device type with whether its upgrade is allowed.
 */
package com.evdaro.core.aem.entities

import com.evdaro.core.account.entities.AccountSubscription

data class SubscriptionDeviceType(
    val key: AccountSubscription.DeviceType,
    val allowUpgrade: Boolean
)
