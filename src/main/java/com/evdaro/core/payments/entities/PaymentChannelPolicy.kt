/*
 * Pairs a wallet limit with amount bounds for each transaction type.
 */
package com.evdaro.core.payments.entities

data class PaymentChannelPolicy(val walletMaxPO: Int,
                                val minMaxAmounts: List<MinMaxAmount>) {

    /**
     * first throws NoSuchElementException when no entry has this type, and the getter searches the
     * list again on each access.
     */
    val billPayMinMaxAmount get() = minMaxAmounts.first { it.transactionType == MinMaxAmount.TransactionType.BILL_PAY }

    fun getActivationMinMaxAmount() = minMaxAmounts.first { it.transactionType == MinMaxAmount.TransactionType.ACTIVATION }
}
