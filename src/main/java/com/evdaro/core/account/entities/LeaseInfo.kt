/*
 * Holds one lease's number, sequence and eligibility-check flag; the subscriber, results, offer
 * and bundles may be null.
 */
package com.evdaro.core.account.entities

data class LeaseInfo(
    val eligibilityCheckInd: Boolean,
    val leaseNumber: String,
    val leaseSeqNumber: Int,
    val subscriberId: String?,
    val eligibilityResultList: List<EligibilityResultItem>? = null,
    val leaseToIbOfferInfo: LeaseToIbOfferInfo? = null,
    val bxgxBundleList: List<BxgxBundleItem>? = null,
)
