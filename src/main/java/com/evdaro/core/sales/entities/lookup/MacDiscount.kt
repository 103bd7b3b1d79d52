package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json as g_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every property is mutable and starts null, so a partly filled instance is valid; nothing here
 * checks that fields agree with each other.
 */
class MacDiscount {

    /**
     * UNKNOWN has no g_2 name, unlike the other entries.
     */
    enum class MacType : Serializable { @g_2(name = "DEVICE") DEVICE, @g_2(name = "EQUIPMENT") EQUIPMENT, @g_2(name = "SOC") SOC, UNKNOWN }

    enum class MacStatus { @g_2(name = "NEW_MAC") NEW_MAC, @g_2(name = "CARRY_FORWARD_MAC") CARRY_FORWARD_MAC, @g_2(name = "SYSTEM_REMOVED_MAC") SYSTEM_REMOVED_MAC, UNKNOWN }

    @g_2(name = "amount")
    var amount: BigDecimal? = null

    @g_2(name = "appliedCount")
    var appliedCount: Int? = null

    @g_2(name = "catalogMacTypes")
    var catalogMacTypes: List<String>? = null

    @g_2(name = "description")
    var description: String? = null

    @g_2(name = "displayPriority")
    var displayPriority: Int? = null

    @g_2(name = "duration")
    var duration: Int? = null

    /**
     * Dates are kept as raw strings; no format is parsed or checked here.
     */
    @g_2(name = "effectiveDate")
    var effectiveDate: String? = null

    @g_2(name = "expirationDate")
    var expirationDate: String? = null

    @g_2(name = "instructions")
    var instructions: String? = null

    @g_2(name = "legalese")
    var legalese: String? = null

    @g_2(name = "macCartLegal")
    var macCartLegal: String? = null

    @g_2(name = "macDescription")
    var macDescription: String? = null

    @g_2(name = "macId")
    var macId: String? = null

    @g_2(name = "macSequenceNumber")
    var macSequenceNumber: Int? = null

    @g_2(name = "macStatus")
    var macStatus: MacStatus? = null

    @g_2(name = "macType")
    var macType: MacType? = null

    @g_2(name = "newTitle")
    var newTitle: String? = null

    @g_2(name = "relatedSoc")
    var relatedSoc: String? = null

    @g_2(name = "title")
    var title: String? = null
}
