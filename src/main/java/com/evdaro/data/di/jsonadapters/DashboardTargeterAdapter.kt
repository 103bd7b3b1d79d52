/*
 * Parses a DashboardTargeter only when the JSON object holds one fixed key, delegating the actual
 * parse and then setting name to that key.
 */
package com.evdaro.data.di.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.evdaro.core.sales.entities.promotions.DashboardTargeter

class DashboardTargeterAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader, jsonAdapter: JsonAdapter<DashboardTargeter>): DashboardTargeter {
        // A peeked reader lets the whole object be inspected without consuming it, so the delegate
        // below still starts at its opening brace.
        val peekJson = jsonReader.peekJson()
        val value = peekJson.readJsonValue()
        when (value) {
            is Map<*, *> -> {
                // Throws also when the key maps to JSON null.
                value["/SprintApp/MyApp/Dashboard/DashboardCarousel"] ?: throw JsonDataException("Malformed json, expected DashboardTargeter to have key name /SprintApp/MyApp/Dashboard/DashboardCarousel but does not")
                return jsonAdapter.fromJson(jsonReader)?.apply {
                    name = "/SprintApp/MyApp/Dashboard/DashboardCarousel"
                } ?: throw JsonDataException("Malformed json, unable to parse DashboardTargeter")
            }
            else -> throw JsonDataException("Expected a JSON object but received ${value?.javaClass}")
        }
    }
}
