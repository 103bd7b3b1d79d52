/*
 * PlanDetails is a serializable record of a plan offer and its per-line details, and its methods
 * derive flags and discount lists by scanning linesDetail. Each method reads only the current
 * fields, so results follow whatever lines the instance was built with. hasAutopayDiscount checks
 * add-on MACs first and plan MACs second.
 */
package com.evdaro.core.sales.entities

import com.evdaro.core.sales.entities.lookup.MacDiscount
import com.evdaro.core.sales.entities.lookup.NonMacDiscount
import java.io.Serializable
import java.math.BigDecimal

data class PlanDetails(
    val planName: String,
    val productId: String,
    val planType: PlanType,
    val exclusive: Boolean,
    val existingInAccount: Boolean,
    val voiceAmount: String?,
    val textAmount: String?,
    val dataAmount: String?,
    val saleStatus: String,
    val dataUnit: String?,
    val linesMinLimit: Int,
    val linesMaxLimit: Int,
    val totalBasePrice: BigDecimal,
    val totalFinalPrice: BigDecimal,
    val featured: Boolean,
    val recommended: Boolean,
    val recommendedOfferSource: String?,
    val otherSubImpacted: Boolean,
    val existsInCart: Boolean,
    val linesDetail: List<LineDetail>,
    val planCorpDiscountApplied : Boolean,
) : Serializable {
    /**
     * True when any line has a lineRank above zero; an empty linesDetail gives false.
     */
    fun hasLinesDiscount() = linesDetail.any { it.lineRank > 0 }

    fun hasAutopayDiscount(): Boolean {
        // An AUTOPAY type on any system-required add-on's MAC returns true, whatever that MAC's
        // status is; null lists count as empty.
        val savedAutopayFromAddOn = this.linesDetail
            .asSequence()
            .flatMap { it.systemRequiredAddons.asSequence() }
            .flatMap { it.requiredMACList.orEmpty().asSequence() }
            .flatMap { it.catalogMacTypes.orEmpty().asSequence() }
            .any { it == "AUTOPAY" }

        if (savedAutopayFromAddOn) return true

        val savedAutopayFromLevelsLine = this.linesDetail
            .asSequence()
            .flatMap { it.planMACList.orEmpty().asSequence() }
            .flatMap { it.catalogMacTypes.orEmpty().asSequence() }
            .any { it == "AUTOPAY" }

        // When no plan MAC carries an AUTOPAY type, this returns false and skips the status scan
        // below.
        if (!savedAutopayFromLevelsLine) return false

        // Reached only when some plan MAC is typed AUTOPAY; true if at least one AUTOPAY plan MAC
        // is not system-removed, so lines with only removed AUTOPAY MACs yield false.
        return this.linesDetail
            .asSequence()
            .flatMap { it.planMACList.orEmpty().asSequence() }
            .any {
                it.macStatus != MacDiscount.MacStatus.SYSTEM_REMOVED_MAC &&
                    it.catalogMacTypes.orEmpty().contains("AUTOPAY")
            }
    }

    fun getOffers() : Pair<List<ManageAdjustmentCode>, List<NonMacDiscount>> {
        // Plan MACs of all lines are concatenated in line order, so the same MAC on two lines
        // appears twice; null lists add nothing.
        val macDiscounts = buildList {
            linesDetail.forEach { lineDetail ->
                addAll(lineDetail.planMACList.orEmpty())
            }
        }

        val nonMacDiscounts = buildList {
            linesDetail.forEach { lineDetail ->
                addAll(lineDetail.nonMACDiscounts ?: emptyList())
            }
        }

        return Pair(macDiscounts, nonMacDiscounts)
    }

    fun hasTI() = linesDetail.any { it.tiIndicator }
    /**
     * True when at least one line has a non-empty plan MAC list or non-MAC discount list.
     */
    fun hasOffers() = linesDetail.any { !it.planMACList.isNullOrEmpty() || !it.nonMACDiscounts.isNullOrEmpty() }
}
