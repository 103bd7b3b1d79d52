/*
 * Holds the tier number, included allowance, and used and remaining volume, all as strings.
 */
package com.evdaro.core.usage.entity

data class CurrentTierInfo(
    val tierNumber: String,
    val includedAllowance: String,
    val usedVolume: String,
    val remainingvolume: String
)
