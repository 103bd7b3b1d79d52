/*
 * Describes one financed line in a bundle: lease and subscriber identifiers, model, amounts,
 * installment dates, term and estimated tax.
 */
package com.evdaro.core.account.entities

import java.math.BigDecimal

/**
 * Every field defaults to null, so partly filled items can be built.
 */
data class BxgxBundleItem(
    val bundleId: String? = null,
    val leaseNumber: String? = null,
    val leaseSeqNumber: Int? = null,
    val subscriberId: String? = null,
    val ptn: String? = null,
    val nickName: String? = null,
    val modelName: String? = null,
    val itemId: String? = null,
    val lineFinancedAmt: BigDecimal? = null,
    val installmentAmt: BigDecimal? = null,
    val lastInstallmentAmt: BigDecimal? = null,
    val firstInstallmentDueDate: String? = null,
    val lastInstallmentDueDate: String? = null,
    val contractTerm: Int? = null,
    val estimatedSalesTax: BigDecimal? = null
)
