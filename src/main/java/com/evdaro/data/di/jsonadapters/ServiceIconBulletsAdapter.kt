/*
 * Reads a ServiceBasicBullets value either directly or from a JSON string whose text is itself
 * JSON.
 */
package com.evdaro.data.di.jsonadapters

import android.util.JsonToken
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.evdaro.core.aem.entities.ServiceDetailsResponse

class ServiceIconBulletsAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader, jsonAdapter: JsonAdapter<ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets>
    ): ServiceDetailsResponse.ServiceDetail.ServiceBasicBullets? {
        return when {
            // Compares token names as text to detect a string, then parses the string contents
            // with the delegate adapter.
            jsonReader.peek().name == JsonToken.STRING.toString() -> jsonAdapter.fromJson(jsonReader.nextString())

            // so far this implementation only handles string values. Handle others as we see them.
            else -> jsonAdapter.fromJson(jsonReader)
        }
    }
}
