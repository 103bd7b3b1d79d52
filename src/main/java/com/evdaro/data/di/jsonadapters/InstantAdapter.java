/*
 * Moshi adapter that reads and writes an Instant as an ISO-8601 instant string in UTC with a
 * trailing Z, and writes a JSON null for a null instant.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

public final class InstantAdapter extends JsonAdapter<Instant> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_INSTANT;

    @Override
    public Instant fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A string the ISO instant format cannot parse throws a DateTimeParseException out to the
        // caller; nothing is caught here.
        return InstantAdapter.formatter.parse(reader.nextString(), Instant.FROM);
    }

    @Override
    public void toJson(JsonWriter writer, Instant instant) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null instant writes a JSON null.
        if (instant != null) {
            // Formatting always renders the instant in UTC, so whatever offset the source string
            // had is not kept.
            writer.value(InstantAdapter.formatter.format(instant));
        } else {
            writer.nullValue();
        }

    }
}
