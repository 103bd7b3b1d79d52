/*
 * Accepts a bullet list either as plain JSON or as a string holding JSON text, which is parsed
 * with the same list adapter.
 */
package com.evdaro.data.di.jsonadapters

import android.util.JsonToken
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse

class PlanIconBulletsAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        jsonAdapter: JsonAdapter<List<PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet>>
    ): List<PlanServiceDetailsResponse.PlanServiceDetail.PlanBasicBullet>? {
        return when {
            // Matches Moshi's STRING token by its name text; the string's contents are then
            // decoded as JSON.
            jsonReader.peek().name == JsonToken.STRING.toString() -> jsonAdapter.fromJson(jsonReader.nextString())

            // so far this implementation only handles string values. Handle others as we see them.
            else -> jsonAdapter.fromJson(jsonReader)
        }
    }
}
