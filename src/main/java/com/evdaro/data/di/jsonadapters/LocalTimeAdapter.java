/*
 * Moshi adapter that reads and writes LocalTime as an ISO local time string with no offset.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalTimeAdapter extends JsonAdapter<LocalTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_TIME;

    @Override
    public LocalTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        LocalTime time;
        try {
            // Accepts hours and minutes, with optional seconds and fraction, so both "10:15" and
            // "10:15:30.5" parse.
            time = LocalTimeAdapter.formatter.parse(reader.nextString(), LocalTime.FROM);
        } catch (DateTimeParseException error) {
            // A string that fails to parse gives null instead of throwing.
            time = null;
        }
        return time;
    }

    @Override
    public void toJson(JsonWriter writer, LocalTime time) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null time writes nothing here.
        if (time != null) {
            writer.value(LocalTimeAdapter.formatter.format(time));
        }
    }
}
