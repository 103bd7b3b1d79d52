package com.evdaro.core.findAStore.entities

import com.squareup.moshi.Json as g_2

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
    @g_2(name = "day")
    val day: String? = null,
    @g_2(name = "formattedOpens")
    val formattedOpens: String? = null,
    @g_2(name = "formattedCloses")
    val formattedCloses: String? = null,
    @g_2(name = "closes")
    val closes: String? = null,
    @g_2(name = "opens")
    val opens: String? = null,
    @g_2(name = "date")
    val date: LocalDate? = null,
    @g_2(name = "description")
    val description: String? = null,
    @g_2(name = "eventName")
    val eventName: String? = null
)
