/*
 * Describes one shop category with its enum key, upgrade and priority flags, member subscription
 * device types and filters.
 */
package com.evdaro.core.aem.entities

data class ShopGroup(
        val title: String,
        val key: ShopDeviceType,
        val icon: String?,
        val allowUpgrade: Boolean,
        val isPriorityStatus: Boolean = false,
        val deviceTypes: List<SubscriptionDeviceType>,
        val filters: List<InteractiveItem>
)
