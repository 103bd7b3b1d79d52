/*
 * Pairs an isNBAOffer flag with a non-null list of LeaseInfo entries.
 */
package com.evdaro.core.account.entities

data class LeaseToIbEligibilityResponse(
    val isNBAOffer: Boolean,
    val leaseInfo: List<LeaseInfo>,
)
