/*
 * Reads a PlanServiceDetail from either a single object or an array of them, keeping only the last
 * array element.
 */
package com.evdaro.data.di.jsonadapters

import android.util.JsonToken
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse

class PlanServicesAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        jsonAdapter: JsonAdapter<PlanServiceDetailsResponse.PlanServiceDetail>
    ): PlanServiceDetailsResponse.PlanServiceDetail? {
        return when {
            // somehow the response has an array where it sometimes is an object.  Therefore,
            // take the last element.
            (jsonReader.peek().name == JsonToken.BEGIN_ARRAY.toString())
            -> {
                jsonReader.beginArray()
                var detail: PlanServiceDetailsResponse.PlanServiceDetail? = null
                while (jsonReader.hasNext()) {
                    // Every element is still decoded, so a malformed earlier element throws; an
                    // empty array leaves detail null.
                    detail = jsonAdapter.fromJson(jsonReader)
                }
                // Closing the array leaves the reader past it for the enclosing adapter.
                jsonReader.endArray()
                detail
            }

            else -> jsonAdapter.fromJson(jsonReader)
        }
    }
}
