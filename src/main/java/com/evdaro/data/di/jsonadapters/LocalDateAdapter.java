/*
 * Reads a date string by trying the ISO local date format, then MM/dd/yyyy, then yyyy-MM-dd,
 * taking the first format that parses. It yields null when none of them does. Output always uses
 * the ISO local date format.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Custom adapter for json serialization and parsing of {@link LocalDate}.
 *
 */
public final class LocalDateAdapter extends JsonAdapter<LocalDate> {
    private static final DateTimeFormatter isoLocalDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter usDateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public LocalDate fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON value that is not a string fails here, before any of the parse attempts.
        String dateString = reader.nextString();
        LocalDate date;
        try {
            // starting with the iso formatter.
            date = isoLocalDateFormatter.parse(dateString, LocalDate.FROM);
        } catch (DateTimeParseException error) {
            try {
                // Reached only after the ISO parse fails; a string such as "03/04/2021" is read as
                // month 03, day 04.
                date = usDateFormatter.parse(dateString, LocalDate.FROM);
            } catch (DateTimeParseException secondError) {
                try {
                    date = isoDateFormatter.parse(dateString, LocalDate.FROM);
                } catch (DateTimeParseException thirdError) {
                    // Every format failed; null is returned rather than an exception being thrown.
                    date = null;
                }
            }
        }
        return date;
    }

    @Override
    public void toJson(JsonWriter writer, LocalDate date) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (date != null) {
            // Dates read in the MM/dd/yyyy form are written back in ISO form, so a value read and
            // then written can come out in a different form.
            writer.value(isoLocalDateFormatter.format(date));
        }
    }
}
