/*
 * Moshi adapter that reads and writes OffsetTime as an ISO time string followed by a UTC offset.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.OffsetTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class OffsetTimeAdapter extends JsonAdapter<OffsetTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_TIME;

    @Override
    public OffsetTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The offset is required: a string without one throws a DateTimeParseException.
        return OffsetTimeAdapter.formatter.parse(reader.nextString(), OffsetTime.FROM);
    }

    @Override
    public void toJson(JsonWriter writer, OffsetTime time) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null time writes nothing here.
        if (time != null) {
            writer.value(OffsetTimeAdapter.formatter.format(time));
        }

    }
}
