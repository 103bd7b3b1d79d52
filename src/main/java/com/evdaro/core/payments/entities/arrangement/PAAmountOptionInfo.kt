/*
 * Describes one selectable arrangement amount, with an optional upfront payment, and classifies it
 * by its label code.
 */
package com.evdaro.core.payments.entities.arrangement

import java.math.BigDecimal

data class PAAmountOptionInfo(
    val optionType: String? = null,
    val amount: BigDecimal? = null,
    val optionLabelCode: OptionLabelCode? = null,
    val upfrontPayReqInd: Boolean = false,
    val upfrontAmt: BigDecimal? = null
) {
    /**
     * False when optionLabelCode is null or UNKNOWN; no code is both past due and total due.
     */
    fun isPastDue(): Boolean {
        return optionLabelCode == OptionLabelCode.PD ||
               optionLabelCode == OptionLabelCode.PS
    }

    fun isTotalDue(): Boolean {
        return optionLabelCode == OptionLabelCode.TO ||
               optionLabelCode == OptionLabelCode.TS
    }
}
