/*
 * Holds contract pricing whose fields Moshi fills from the JSON keys named in each annotation,
 * such as nonMACDiscounts into nonMacDiscounts. Every field is nullable and mutable, and stays
 * null when its key is absent. Callers can reorder both discount lists in place by display
 * priority and then read a filtered view of the MAC discounts. That view keeps the sorted order
 * because filtering preserves order.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json
import com.evdaro.core.sales.entities.ContractInfo
import java.math.BigDecimal

class ContractPricing {

    @Json(name = "contractInfo")
    var contractInfo: ContractInfo? = null

    @Json(name = "macDiscounts")
    var macDiscounts: MutableList<MacDiscount>? = null

    @Json(name = "nonMACDiscounts")
    var nonMacDiscounts: MutableList<NonMacDiscount>? = null

    @Json(name = "todaysTotal")
    var todaysTotal: BigDecimal? = null

    @Json(name = "baseTodaysTotal")
    var baseTodaysTotal: BigDecimal? = null

    @Json(name = "baseMonthlyPayment")
    var baseMonthlyPayment: BigDecimal? = null

    @Json(name = "finalMonthlyPayment")
    var finalMonthlyPayment: BigDecimal? = null

    @Json(name = "portInDiscount")
    var portInDiscount: Boolean? = null

    // Discounts without a display priority go last
    fun sortDiscountsByPriority() {
        // Sorts the list in place with a stable sort, so equal priorities keep their order;
        // priorities 3, null, 1 become 1, 3, null.
        macDiscounts?.sortWith(Comparator { first, second ->
            (first.displayPriority ?: Int.MAX_VALUE).compareTo(second.displayPriority ?: Int.MAX_VALUE)
        })
        nonMacDiscounts?.sortWith(Comparator { first, second ->
            (first.displayPriority ?: Int.MAX_VALUE).compareTo(second.displayPriority ?: Int.MAX_VALUE)
        })
    }

    val filteredMacDiscounts: List<MacDiscount>?
        get(){
            // Recomputed on each read, and null when macDiscounts is null. A status missing from
            // the map, or null, gives null, which fails the == true check, so that discount is
            // dropped; a CARRY_FORWARD_MAC discount of type EQUIPMENT is also dropped.
            return macDiscounts?.filter { acceptedMacs[it.macStatus]?.contains(it.macType) == true}
        }

    companion object {
        private val acceptedNewMacTypes = listOf(MacDiscount.MacType.EQUIPMENT, MacDiscount.MacType.DEVICE, MacDiscount.MacType.SOC)
        private val acceptedCarryForwardMacTypes = listOf(MacDiscount.MacType.DEVICE)

        // MAC types that are kept for each MAC status
        private val acceptedMacs = mapOf(
                MacDiscount.MacStatus.NEW_MAC to acceptedNewMacTypes,
                MacDiscount.MacStatus.CARRY_FORWARD_MAC to acceptedCarryForwardMacTypes
        )
    }
}
