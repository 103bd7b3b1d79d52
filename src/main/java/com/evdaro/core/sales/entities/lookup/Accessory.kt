/*
 * Describes an accessory with base and final prices, display name, image and stock state.
 */
package com.evdaro.core.sales.entities.lookup

import java.math.BigDecimal

data class Accessory(val id: String,
                     val name: String,
                     val price: BigDecimal,
                     val finalPrice: BigDecimal,
                     val inventoryStatus: InventoryStatus,
                     val cmsDisplayName: String,
                     val image: String) {

    enum class InventoryStatus {
        IN_STOCK,
        OUT_OF_STOCK,
        BACK_ORDER,
        UNKNOWN
    }

    /**
     * Only IN_STOCK returns true; OUT_OF_STOCK, BACK_ORDER and UNKNOWN all return false.
     */
    fun isInStock() = inventoryStatus == InventoryStatus.IN_STOCK
}
