/*
 * Holds buyout amounts: the customer's purchase amount, unbilled tax and total payoff.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

data class BuyoutInfo (
    val amtFromCustToPurchase: BigDecimal,
    val unbilledTaxAmount: BigDecimal,
    val totalPayoffAmount: BigDecimal,
    val isDefault: Boolean = false
) {
    companion object {
        /**
         * All zeros and flagged isDefault, so this placeholder is never equal to a real all-zero
         * buyout.
         */
        val default = BuyoutInfo(
            amtFromCustToPurchase = BigDecimal.ZERO,
            unbilledTaxAmount = BigDecimal.ZERO,
            totalPayoffAmount = BigDecimal.ZERO,
            isDefault = true
        )
    }
}
