/*
 * Picks the past-due and total options out of a list of amount options by their label codes.
 */
package com.evdaro.core.payments.entities.arrangement

data class PAAmountOptionList(
    val paAmountOptionInfo: List<PAAmountOptionInfo>? = null
) {
    /**
     * Get Past Due option
     */
    val pastDueAmountOption: PAAmountOptionInfo? get() {
        // Returns the first match in list order; null when the list is null or holds no past-due
        // entry.
        return paAmountOptionInfo?.find { it.isPastDue() }
    }

    /**
     * Get Total option
     */
    val totalAmountOption: PAAmountOptionInfo? get() {
        return paAmountOptionInfo?.find { it.isTotalDue() }
    }

    /**
     * Comparing with true turns a null list into false.
     */
    fun hasPastDueOption(): Boolean = paAmountOptionInfo?.any { it.isPastDue() } == true

    fun hasTotalOption(): Boolean = paAmountOptionInfo?.any { it.isTotalDue() } == true
}
