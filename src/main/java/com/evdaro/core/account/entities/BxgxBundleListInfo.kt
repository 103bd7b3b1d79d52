/*
 * Three required strings that locate a bundle entry: lease sequence, loan and subscriber.
 */
package com.evdaro.core.account.entities

data class BxgxBundleListInfo (
    val leaseSequenceNumber: String,
    val loanNumber: String,
    val subscriberId: String
)
