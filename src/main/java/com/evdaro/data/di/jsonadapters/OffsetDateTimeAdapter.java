package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class OffsetDateTimeAdapter extends JsonAdapter<OffsetDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    @Override
    public OffsetDateTime fromJson(JsonReader reader) throws IOException {
        k.e(reader, "reader");
        // Parse failures are not caught here, so a bad string propagates an exception instead of
        // yielding null.
        return OffsetDateTimeAdapter.formatter.parse(reader.nextString(), OffsetDateTime.FROM);
    }

    @Override
    public void toJson(JsonWriter writer, OffsetDateTime time) throws IOException {
        k.e(writer, "writer");
        // A null value writes nothing.
        if (time != null) {
            writer.value(OffsetDateTimeAdapter.formatter.format(time));
        }

    }
}
