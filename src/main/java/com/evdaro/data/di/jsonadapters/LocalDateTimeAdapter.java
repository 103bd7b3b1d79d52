/*
 * Moshi adapter that reads and writes LocalDateTime as an ISO local date-time string, with date
 * and time joined by 'T' and no offset.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalDateTimeAdapter extends JsonAdapter<LocalDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    @Override
    public LocalDateTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        LocalDateTime time;
        try {
            // Parsing accepts a time with or without seconds and fractional seconds.
            time = LocalDateTimeAdapter.formatter.parse(reader.nextString(), LocalDateTime.FROM);
        } catch (DateTimeParseException error) {
            // A string in any other form gives null rather than an exception, unlike the offset
            // and zoned adapters, which throw.
            time = null;
        }
        return time;

    }

    @Override
    public void toJson(JsonWriter writer, LocalDateTime time) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (time != null) {
            // A null time writes nothing here.
            writer.value(LocalDateTimeAdapter.formatter.format(time));
        }
    }
}
