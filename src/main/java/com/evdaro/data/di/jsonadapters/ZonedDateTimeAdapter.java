/*
 * Moshi adapter that reads and writes ZonedDateTime as an ISO date-time with an offset, optionally
 * followed by a region id in square brackets.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class ZonedDateTimeAdapter extends JsonAdapter<ZonedDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_ZONED_DATE_TIME;

    @Override
    public ZonedDateTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The offset is required and the bracketed region id is optional; a string that fails to
        // parse throws a DateTimeParseException.
        return ZonedDateTimeAdapter.formatter.parse(reader.nextString(), ZonedDateTime.FROM);
    }

    @Override
    public void toJson(JsonWriter writer, ZonedDateTime time) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (time != null) {
            // A null time writes nothing here.
            writer.value(ZonedDateTimeAdapter.formatter.format(time));
        }

    }
}
