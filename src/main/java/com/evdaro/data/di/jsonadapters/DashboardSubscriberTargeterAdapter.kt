/*
 * Checks the incoming JSON object for one fixed key, then has the next adapter for this type parse
 * the object and sets name to that key.
 */
package com.evdaro.data.di.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.evdaro.core.sales.entities.promotions.DashboardSubscriberTargeter

class DashboardSubscriberTargeterAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader, jsonAdapter: JsonAdapter<DashboardSubscriberTargeter>): DashboardSubscriberTargeter {
        // Reading the peeked copy leaves the real reader at the object's start for the delegate
        // call.
        val peekJson = jsonReader.peekJson()
        val value = peekJson.readJsonValue()
        when (value) {
            is Map<*, *> -> {
                // A key mapped to JSON null also throws, as the lookup returns null either way.
                value["/SprintApp/MyApp/Dashboard/SubLevelPromoContainer"] ?: throw JsonDataException("Malformed json, expected DashboardSubscriberTargeter to have key name /SprintApp/MyApp/Dashboard/SubLevelPromoContainer but does not")
                return jsonAdapter.fromJson(jsonReader)?.apply {
                    name = "/SprintApp/MyApp/Dashboard/SubLevelPromoContainer"
                } ?: throw JsonDataException("Malformed json, unable to parse DashboardSubscriberTargeter")
            }
            else -> throw JsonDataException("Expected a JSON object but received ${value?.javaClass}")
        }
    }
}
