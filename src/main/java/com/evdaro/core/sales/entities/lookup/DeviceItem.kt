package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json as g_2
import java.math.BigDecimal

/**
 * Only itemId and deviceSKU are required; every other field may be absent and defaults to null, so
 * callers must handle null for all of them.
 */
data class DeviceItem(
    @g_2(name = "itemId")
    val itemId: String,
    @g_2(name = "deviceSKU")
    val deviceSKU: String,
    @g_2(name = "inventoryStatus")
    val inventoryStatus: InventoryStatus? = null,
    @g_2(name = "purchaseMechanism")
    val purchaseMechanism: PurchaseMechanism? = null,
    @g_2(name = "nonTransactable")
    val nonTransactable: Boolean? = null,
    @g_2(name = "contractPricings")
    private val contractPricings: List<ContractPricing>? = null,
    @g_2(name = "itemPricing")
    val itemPricing: BigDecimal? = null,
    @g_2(name = "isAvailable")
    val isAvailable: Boolean? = null,
    @g_2(name = "deliveryMethods")
    val deliveryMethods: Any? = null,
    @g_2(name = "deviceCharacteristics")
    val deviceCharacteristics: List<String>? = null
) {

    /**
     * @return list of [ContractPricing] from the nullable/empty [contractPricings] property
     */
    val contractPricing: List<ContractPricing> get() = contractPricings.orEmpty()

    /**
     * Nullable on DeviceItem, so a missing status stays null rather than becoming DEFAULT_VALUE.
     */
    enum class InventoryStatus {
        @g_2(name = "OUT_OF_STOCK")
        OUT_OF_STOCK,

        @g_2(name = "BACK_PRE_ORDER")
        BACK_PRE_ORDER,
        IN_STOCK,
        DEFAULT_VALUE
    }

    enum class PurchaseMechanism {
        @g_2(name = "CALL_TO_ORDER")
        CALL_TO_ORDER, DEFAULT_VALUE
    }

}
