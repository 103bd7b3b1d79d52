package com.evdaro.core.findAStore.entities

import com.squareup.moshi.Json

import org.threeten.bp.LocalDate

/**
 * Imo store hours information.
 *
 * @param day                day of the week
 * @param formattedOpens     string used for opening hours
 * @param formattedCloses    string used for closing hours
 * @param closes             string used for closing hours without formatting
 * @param opens              string used for opening hours without formatting
 * @param date               date the entry applies to
 * @param description        string used for description
 * @param eventName          string used for event name
 */
data class ImoStoreHours(
    @Json(name = "day")
    val day: String? = null,
    @Json(name = "formattedOpens")
    val formattedOpens: String? = null,
    @Json(name = "formattedCloses")
    val formattedCloses: String? = null,
    @Json(name = "closes")
    val closes: String? = null,
    @Json(name = "opens")
    val opens: String? = null,
    @Json(name = "date")
    val date: LocalDate? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "eventName")
    val eventName: String? = null
)
