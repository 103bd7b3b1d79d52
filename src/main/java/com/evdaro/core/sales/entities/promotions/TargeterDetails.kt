/*
 * Holds dated targeter details; campaignId and the string isNBAOffer default to null.
 */
package com.evdaro.core.sales.entities.promotions

data class TargeterDetails(
    val startDate: String,
    val reorderType: Int,
    val atgKey: String,
    val endDate: String,
    val campaignId: String? = null,
    val isNBAOffer: String? = null
)
