/*
 * Guards DeviceWallTargeter parsing on a fixed key in the JSON object, delegates the parse to the
 * next adapter and then writes that key into name.
 */
package com.evdaro.data.di.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.evdaro.core.sales.entities.promotions.DeviceWallTargeter

class DeviceWallTargeterAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader, jsonAdapter: JsonAdapter<DeviceWallTargeter>): DeviceWallTargeter {
        // Reads ahead on a peek copy, so the original reader is untouched and the delegate parses
        // the same object.
        val peekJson = jsonReader.peekJson()
        val value = peekJson.readJsonValue()
        when (value) {
            is Map<*, *> -> {
                // A null value under the key fails like a missing key.
                value["/SprintApp/ShopApp/Browse/DeviceWallApp"] ?: throw JsonDataException("Malformed json, expected DeviceWallTargeter to have key name /SprintApp/ShopApp/Browse/DeviceWallApp but does not")
                return jsonAdapter.fromJson(jsonReader)?.apply {
                    name = "/SprintApp/ShopApp/Browse/DeviceWallApp"
                } ?: throw JsonDataException("Malformed json, unable to parse DeviceWallTargeter")
            }
            else -> throw JsonDataException("Expected a JSON object but received ${value?.javaClass}")
        }
    }
}
