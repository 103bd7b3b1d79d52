/*
 * Immutable, serializable record of one add-on's pricing and promotion state, keeping both the
 * charged price and the base price.
 */
package com.evdaro.core.sales.entities

import java.io.Serializable
import java.math.BigDecimal

/**
 * requiredMACList may be null, which differs from an empty list.
 */
data class AddOn(val serviceSOCSKU: String,
                 val socType: String,
                 val price: BigDecimal,
                 val basePrice: BigDecimal,
                 val promotionApplied: Boolean,
                 val requiredMACList: List<ManageAdjustmentCode>?,
                 val hasPromotionButExceedLineLimit : Boolean,
                 val requiredSOCCorpDiscountApplied : Boolean) : Serializable {
}
