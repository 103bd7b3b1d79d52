/*
 * Moshi model of one device entry in a lookup response. Each property reads the JSON key named in
 * its annotation, and most are nullable with null defaults. Contract pricings are kept private and
 * read through a non-null view.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json
import java.math.BigDecimal

data class DeviceItem(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "deviceSKU")
    val deviceSKU: String,
    @Json(name = "inventoryStatus")
    val inventoryStatus: InventoryStatus? = null,
    @Json(name = "purchaseMechanism")
    val purchaseMechanism: PurchaseMechanism? = null,
    @Json(name = "nonTransactable")
    val nonTransactable: Boolean? = null,
    @Json(name = "contractPricings")
    private val contractPricings: List<ContractPricing>? = null,
    @Json(name = "itemPricing")
    val itemPricing: BigDecimal? = null,
    @Json(name = "isAvailable")
    val isAvailable: Boolean? = null,
    @Json(name = "deliveryMethods")
    val deliveryMethods: Any? = null,
    @Json(name = "deviceCharacteristics")
    val deviceCharacteristics: List<String>? = null
) {

    /**
     * @return list of [ContractPricing] from the nullable/empty [contractPricings] property
     */
    val contractPricing: List<ContractPricing> get() = contractPricings.orEmpty()

    enum class InventoryStatus {
        @Json(name = "OUT_OF_STOCK")
        OUT_OF_STOCK,

        @Json(name = "BACK_PRE_ORDER")
        BACK_PRE_ORDER,
        IN_STOCK,
        DEFAULT_VALUE
    }

    enum class PurchaseMechanism {
        @Json(name = "CALL_TO_ORDER")
        CALL_TO_ORDER, DEFAULT_VALUE
    }

}
