/*
 * Pairs the payment method list with optional monthly adjustment codes and sums their BigDecimal
 * discounts. The two autopay sums keep only codes whose macType contains MacTypes.AUTOPAY and
 * split them by isExisting, while the totals add every code. A null code list yields zero from
 * each method.
 */
package com.evdaro.core.payments.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

data class PaymentMethods(

    @Json(name = "paymentMethods")
    var paymentMethods: List<PaymentMethod>,

    @Json(name = "monthlyAdjustmentCodes")
    var monthlyAdjustmentCodes: List<MonthlyAdjustmentCode>? = null
) {

    /** Calculate total of available autopay discounts */
    fun getAutopayAvailableDiscount(): BigDecimal {
        var autopayAvailable: BigDecimal = BigDecimal.ZERO
        // A code counts only if it is not existing and not batch-processed; a null macType fails
        // the filter. E.g. available 5 (new) and 3 (existing) sum to 5.
        monthlyAdjustmentCodes?.filter { it.macType?.contains(MacTypes.AUTOPAY) == true }
            ?.forEach { code ->
                if (code.availableDiscount != null && !code.isExisting && !code.isBatchProcess) {
                    autopayAvailable = autopayAvailable.add(code.availableDiscount)
                }
            }
        return autopayAvailable
    }

    /** Calculate current autopay discounts */
    fun getAutopayCurrentDiscount(): BigDecimal {
        var autopayCurrent: BigDecimal = BigDecimal.ZERO
        // This needs isExisting where the available sum needs it false, so a code adds to at most
        // one of the two autopay sums.
        monthlyAdjustmentCodes?.filter { it.macType?.contains(MacTypes.AUTOPAY) == true }
            ?.forEach { code ->
                if (code.currentDiscount != null && code.isExisting && !code.isBatchProcess) {
                    autopayCurrent = autopayCurrent.add(code.currentDiscount)
                }
            }
        return autopayCurrent
    }

    /** Calculate total of available discounts.*/
    fun getTotalAvailableDiscounts(): BigDecimal {
        var totalAvailableDiscounts: BigDecimal = BigDecimal.ZERO
        // Adds every code regardless of macType, isExisting or batch flag; BigDecimal.add keeps
        // the larger scale, so 1.5 + 2 gives 3.5.
        monthlyAdjustmentCodes?.forEach { code ->
            if (code.availableDiscount != null) {
                totalAvailableDiscounts = totalAvailableDiscounts.add(code.availableDiscount)
            }
        }
        return totalAvailableDiscounts
    }

    /** Calculate total of current discounts.*/
    fun getTotalCurrentDiscounts(): BigDecimal {
        var totalCurrentDiscounts: BigDecimal = BigDecimal.ZERO
        monthlyAdjustmentCodes?.forEach { code ->
            if (code.currentDiscount != null) {
                totalCurrentDiscounts = totalCurrentDiscounts.add(code.currentDiscount)
            }
        }
        return totalCurrentDiscounts
    }
}
