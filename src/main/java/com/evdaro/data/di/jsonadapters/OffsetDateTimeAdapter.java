/*
 * Moshi adapter that reads and writes OffsetDateTime as an ISO date-time string that carries a UTC
 * offset, such as +02:00 or Z.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class OffsetDateTimeAdapter extends JsonAdapter<OffsetDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    @Override
    public OffsetDateTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The offset is required: a string without one throws a DateTimeParseException out to the
        // caller.
        return OffsetDateTimeAdapter.formatter.parse(reader.nextString(), OffsetDateTime.FROM);
    }

    @Override
    public void toJson(JsonWriter writer, OffsetDateTime time) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null time writes nothing here.
        if (time != null) {
            writer.value(OffsetDateTimeAdapter.formatter.format(time));
        }

    }
}
