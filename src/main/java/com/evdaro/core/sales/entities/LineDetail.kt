package com.evdaro.core.sales.entities

import com.evdaro.core.sales.entities.lookup.NonMacDiscount
import java.io.Serializable
import java.math.BigDecimal

/**
 * Data class to capture specific line details in a cart
 *
 *@constructor Line Details
 * @param planSOCSKU Plan SOC SKU.
 * @param planBasePrice Base Price of plan SOC SKU.
 * @param planFinalPrice  Final Price of plan SOC SKU.
 * @property planMRCPrice  plan MRC Price.
 * @property lineRank, Ranked line in a family
 * @property systemRequiredAddons List of system required addons associated to this line
 * @property planMACList List of MACs that apply to plan
 * @property lineCorpDiscountApplied Corp Discount applied for ths line
 * @property planSOCCorpDiscountApplied Corp discount applied for plan SOC
 */
data class LineDetail (val uniqueId: String,
                       val planSOCSKU: String,
                       val planBasePrice: BigDecimal,
                       val planFinalPrice : BigDecimal,
                       val planMRCPrice: BigDecimal,
                       val lineRank: Int,
                       val tiIndicator: Boolean,
                       val systemRequiredAddons: List<AddOn>,
                       val planMACList: List<ManageAdjustmentCode>?,
                       val nonMACDiscounts: List<NonMacDiscount>?,
                       val lineCorpDiscountApplied: Boolean,
                       val planSOCCorpDiscountApplied: Boolean):Serializable
