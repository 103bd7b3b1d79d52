/*
 * Holds one device line on an account as an immutable value built from JSON by Moshi. @Json maps
 * wire keys such as ptn and primary to property names, and defaults fill keys that are absent.
 * Helper methods derive a display label and a device category from these fields.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json
import com.evdaro.core.billing.entities.AccountAddress

data class AccountSubscription(
        val id: String = "",
        val callerId: String? = null,
        @Json(name = "nickName") val nickName: String? = null,
        @Json(name = "modelName") val modelName: String? = null,
        @Json(name = "ptn") val phoneNumber: String = "",
        val esn: String? = null,
        @Json(name = "primary") val isPrimary: Boolean = false,
        val status: SubscriptionStatus? = null,
        val itemId: String? = null,
        @Json(name = "unlockSimCapable") val isUnlockSimCapable: Boolean? = null,
        @Json(name = "osType") val osType: String? = null,
        @Json(name = "deviceType") val deviceType: DeviceType? = null,
        @Json(name = "address") val address: AccountAddress? = null,
        val ufmi: String? = null,
        val hppttId: String? = null,
        val taxInclusiveInd: Boolean = false,
        val networkChoice: NetworkChoice? = null,
        val isVirtualDevice: Boolean = false,
        val xpInd: Boolean = false)
{
    /**
     * Positional shorthand that sets isPrimary to false, status to ACTIVE, itemId to empty,
     * isUnlockSimCapable to false and osType to Android, and leaves deviceType, address and later
     * fields at null or their defaults.
     */
    constructor(id: String, callerId: String, nickName: String, modelName: String, phoneNumber: String, esn: String)
            : this(id, callerId, nickName, modelName, phoneNumber, esn, false, SubscriptionStatus.ACTIVE, "", false,
            "Android", null, null)

    fun getDisplayName(): String {
        // Falls back in order: if nickName is null and callerId is set, callerId is returned; if
        // both are null, id is returned, which may be empty.
        return nickName ?: callerId ?: id
    }

    fun isPhone(): Boolean {
        // A null deviceType makes this check and the other category checks false, and MBB, ROUTER
        // and UNKNOWN match none of them.
        return deviceType == DeviceType.FTRPH || deviceType == DeviceType.SMRTPH
    }

    fun isTablet(): Boolean {
        return deviceType == DeviceType.TABLET
    }

    fun isWatch(): Boolean {
        return deviceType == DeviceType.CDNVOI || deviceType == DeviceType.CDWVOI
    }

    enum class SubscriptionStatus {
        ACTIVE, INACTIVE, CANCELED, RESERVED, SUSPENDED, UNKNOWN
    }

    enum class DeviceType {
        CDNVOI, CDWVOI, FTRPH, MBB, ROUTER, SMRTPH, TABLET, UNKNOWN
    }

    enum class NetworkChoice {
        Sprint, RAH, XP, UNKNOWN
    }

}
