/*
 * Pairs a selected zip code and distance with Moshi-bound lists of stores, each carrying its time
 * zone and per-device inventory. Both lists are mutable and start empty.
 */
package com.evdaro.core.sales.entities.pickup

import com.evdaro.core.stores.entities.Store
import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

/**
 * Class to hold Store info/Inventory details.
 */
data class StoreInventory(
        val currentSelectedZipcode: String = SELECTED_ZIP_NONE,
        val currentSelectedDistance: Int = SELECTED_DISTANCE_NONE
) : Serializable {

    /**
     * Moshi binds this list to the "storesInfo" JSON key rather than to the property name.
     */
    @Json(name = "storesInfo")
    var storeInfoList: List<StoreInventoryInfo> = emptyList()
    var favoriteStoreInfo: List<StoreInventoryInfo> = emptyList()

    companion object {
        // These sentinels are the constructor defaults and mean no distance or zip code was
        // chosen.
        const val SELECTED_DISTANCE_NONE = -1
        const val SELECTED_ZIP_NONE = ""
    }

    data class StoreInventoryInfo(
            override val name: String,
            override val phone: String,
            override val storeId: String,
            override val latitude: Double,
            override val longitude: Double,
            override val distance: Double?,
            override val timezone: String,
            override val address: Store.Address,
            val salesHours: String,
            val inventory: List<DeviceInventory>
    ) : Store, Serializable {
        /**
         * This is recomputed on each read from timezone, and ZoneId.of throws if timezone is not a
         * valid zone ID.
         */
        val shortTimeZone: String
            get() = zoneId.getDisplayName(TextStyle.SHORT, Locale.US)

        val zoneId: ZoneId
            get() = ZoneId.of(timezone)

        /**
         * Check if all the inventory available for PIS
         */
        fun isAllInventoryAvailableForPIS() : Boolean {
            // An empty list gives false; otherwise the result is true only when every device is
            // flagged, e.g. 2 flagged of 3 gives 2 != 3, so false.
            return (inventory.isNotEmpty() &&
                    inventory.size == inventory.count { it.isDeviceAvailableForPIS })
        }

        /**
         * Class to hold the device inventory details.
         */
        data class DeviceInventory(
                val deviceId: String,
                val availableQuantity: Int,
                val isReserveEligible: Boolean,
                val isDeviceAvailableForPIS: Boolean
        ) : Serializable
    }
}
