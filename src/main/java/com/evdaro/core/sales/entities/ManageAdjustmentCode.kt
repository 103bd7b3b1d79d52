/*
 * Holds one adjustment code as an immutable, Serializable data class, with all fields nullable so
 * that absent values arrive as null instead of failing construction.
 */
package com.evdaro.core.sales.entities

import com.evdaro.core.sales.entities.lookup.MacDiscount
import java.io.Serializable
import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy cover all fifteen constructor fields, and dates stay
 * plain strings that are never parsed here.
 */
data class ManageAdjustmentCode(val macId: String?,
                                val macStatus: MacDiscount.MacStatus?,
                                val effectiveDate: String?,
                                val amount: BigDecimal?,
                                val duration: Int?,
                                val appliedCount: Int?,
                                val macDescription: String?,
                                val macType: MacDiscount.MacType?,
                                val equipmentMACType: String?,
                                val expirationDate: String?,
                                val catalogMacTypes: List<String>?,
                                val displayPriority: Int?,
                                val title: String?,
                                val description: String?,
                                val legalese: String?) : Serializable {

}
