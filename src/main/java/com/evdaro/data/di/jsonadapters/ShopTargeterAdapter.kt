/*
 * Accepts only a JSON object containing one fixed key; the next adapter for ShopTargeter parses
 * it, and the key is then assigned to name.
 */
package com.evdaro.data.di.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.evdaro.core.sales.entities.promotions.ShopTargeter

class ShopTargeterAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader, jsonAdapter: JsonAdapter<ShopTargeter>): ShopTargeter {
        // Inspection happens on a peeked reader, so nothing is consumed before the delegate reads
        // the object.
        val peekJson = jsonReader.peekJson()
        val value = peekJson.readJsonValue()
        when (value) {
            is Map<*, *> -> {
                // The key is required with a non-null value; JSON null there also throws.
                value["/SprintApp/ShopApp/Browse/ShopCarousel"] ?: throw JsonDataException("Malformed json, expected ShopTargeter to have key name /SprintApp/ShopApp/Browse/ShopCarousel but does not")
                return jsonAdapter.fromJson(jsonReader)?.apply {
                    name = "/SprintApp/ShopApp/Browse/ShopCarousel"
                } ?: throw JsonDataException("Malformed json, unable to parse ShopTargeter")
            }
            else -> throw JsonDataException("Expected a JSON object but received ${value?.javaClass}")
        }
    }
}
