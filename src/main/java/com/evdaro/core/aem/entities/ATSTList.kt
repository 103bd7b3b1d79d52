/*
 * Groups twelve named lists of strings into one value; no code here reads or checks their
 * contents.
 */
package com.evdaro.core.aem.entities

/**
 * Each list defaults to empty when omitted, but eleven may still be null; only
 * genericcampaignexclusionatst cannot be null.
 */
data class ATSTList(
    val mobilesupportedatst: List<String>? = listOf(),
    val ewdatst: List<String>? = listOf(),
    val bizusersatst: List<String>? = listOf(),
    val detailedpaperbillpriceatst: List<String>? = listOf(),
    val atst: List<String>? = listOf(),
    val swacatst: List<String>? = listOf(),
    val epayatst: List<String>? = listOf(),
    val summarypaperbillpriceatst: List<String>? = listOf(),
    val governmentatst: List<String>? = listOf(),
    val getreadyexclusionatst: List<String>? = listOf(),
    val biztreatmentusersatst: List<String>? = listOf(),
    val genericcampaignexclusionatst: List<String> = listOf()
)
