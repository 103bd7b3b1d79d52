/*
 * Mutable Moshi model of one MAC discount. Every property is a nullable var that starts at null
 * and is filled from the matching JSON key. Type and status are read into the nested enums, while
 * catalogMacTypes stays as raw strings.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json
import java.io.Serializable
import java.math.BigDecimal

/**
 * A no-argument constructor with var properties lets callers change fields after parsing.
 */
class MacDiscount {

    /**
     * UNKNOWN has no Json name, unlike the other entries.
     */
    enum class MacType : Serializable { @Json(name = "DEVICE") DEVICE, @Json(name = "EQUIPMENT") EQUIPMENT, @Json(name = "SOC") SOC, UNKNOWN }

    enum class MacStatus { @Json(name = "NEW_MAC") NEW_MAC, @Json(name = "CARRY_FORWARD_MAC") CARRY_FORWARD_MAC, @Json(name = "SYSTEM_REMOVED_MAC") SYSTEM_REMOVED_MAC, UNKNOWN }

    /**
     * BigDecimal keeps the amount exact, with no binary floating-point rounding.
     */
    @Json(name = "amount")
    var amount: BigDecimal? = null

    @Json(name = "appliedCount")
    var appliedCount: Int? = null

    /**
     * These are plain strings rather than MacType values, so entries outside that enum are not
     * rejected while parsing this list.
     */
    @Json(name = "catalogMacTypes")
    var catalogMacTypes: List<String>? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "displayPriority")
    var displayPriority: Int? = null

    @Json(name = "duration")
    var duration: Int? = null

    /**
     * Dates stay as raw strings, and nothing here parses them or checks their format.
     */
    @Json(name = "effectiveDate")
    var effectiveDate: String? = null

    @Json(name = "expirationDate")
    var expirationDate: String? = null

    @Json(name = "instructions")
    var instructions: String? = null

    @Json(name = "legalese")
    var legalese: String? = null

    @Json(name = "macCartLegal")
    var macCartLegal: String? = null

    @Json(name = "macDescription")
    var macDescription: String? = null

    @Json(name = "macId")
    var macId: String? = null

    @Json(name = "macSequenceNumber")
    var macSequenceNumber: Int? = null

    @Json(name = "macStatus")
    var macStatus: MacStatus? = null

    @Json(name = "macType")
    var macType: MacType? = null

    @Json(name = "newTitle")
    var newTitle: String? = null

    @Json(name = "relatedSoc")
    var relatedSoc: String? = null

    @Json(name = "title")
    var title: String? = null
}
