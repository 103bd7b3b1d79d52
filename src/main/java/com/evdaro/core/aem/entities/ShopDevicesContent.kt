/*
 * Holds device-shop content parsed by Moshi, with some JSON fields renamed, and answers lookups
 * over its shop groups. Each lookup takes the first group whose key or listed subscription device
 * types match, so any later duplicate group is never seen.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import com.evdaro.core.account.entities.AccountSubscription
import com.evdaro.core.sales.entities.lookup.SalesDeviceType

data class ShopDevicesContent(
    @Json(name = "shopBrwsDvcsLbl")
    val devicesHeader: String,
    val carousel: List<InteractiveItem>,
    val sorting: List<SortItem>,
    @Json(name = "items")
    val shopGroups: List<ShopGroup>
) {
    /**
     * Null means no group has this key, while a matching group can still return an empty list.
     */
    fun getFilters(key: ShopDeviceType): List<InteractiveItem>? {
        val group = shopGroups.firstOrNull { it.key == key } ?: return null
        return group.filters
    }
    fun getShopGroup(deviceType: AccountSubscription.DeviceType): ShopGroup? {
        return shopGroups.firstOrNull { it.deviceTypes.any { it.key == deviceType } }
    }

    fun getShopGroupByShopDeviceTypeName(shopDeviceTypeName: String): ShopGroup? {
        return shopGroups.firstOrNull { it.key.name == shopDeviceTypeName }
    }

    /**
     * False when no group lists the device type.
     */
    fun isDeviceTypePriorityStatus(deviceType: AccountSubscription.DeviceType): Boolean {
        return getShopGroup(deviceType)?.isPriorityStatus ?: false
    }

    /**
     * True only when both the group and its entry for this device type allow upgrades.
     */
    fun isDeviceTypeUpgradable(deviceType: AccountSubscription.DeviceType): Boolean {
        val shopGroup = getShopGroup(deviceType)
        if (shopGroup == null || !shopGroup.allowUpgrade) return false
        val device = shopGroup.deviceTypes.firstOrNull{ it.key == deviceType}
        return device?.allowUpgrade ?: false
    }
    /**
     * Compares against the enum constant name: SMART_PHONE maps to PHONES and matches key "PHONES"
     * but not "phone". Sales types not listed here fall to HOTSPOTS.
     */
    fun isSalesDeviceTypeFromShopGroup(salesDeviceType: SalesDeviceType, key: String): Boolean {
        val type = when (salesDeviceType) {
            SalesDeviceType.FEATURED_PHONE,
            SalesDeviceType.SMART_PHONE -> ShopDeviceType.PHONES
            SalesDeviceType.TABLET -> ShopDeviceType.TABLETS
            SalesDeviceType.WEARABLE,
            SalesDeviceType.CONNECTED_DEVICE -> ShopDeviceType.WEARABLES
            else -> ShopDeviceType.HOTSPOTS
        }
        return key == type.name
    }

    /**
     * The deviceType string is matched against the names of the group's device-type keys; the
     * result is false when no group has the given key.
     */
    fun isSubscriptionDeviceTypeFromShopGroup(deviceType: String, key: ShopDeviceType): Boolean {
        return shopGroups.firstOrNull { it.key == key}?.let { group ->
            group.deviceTypes.any { it.key.name == deviceType }
        } ?: false
    }
}
