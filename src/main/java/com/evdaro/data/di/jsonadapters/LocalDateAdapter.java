package com.evdaro.data.di.jsonadapters;

import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Custom adapter for json serialization and parsing of {@link LocalDate}.
 *
 */
public final class LocalDateAdapter extends b.e.a.h_2<LocalDate> {
    private static final DateTimeFormatter isoLocalDateFormatter = DateTimeFormatter.h;
    private static final DateTimeFormatter usDateFormatter = DateTimeFormatter.l("MM/dd/yyyy");
    private static final DateTimeFormatter isoDateFormatter = DateTimeFormatter.l("yyyy-MM-dd");

    @Override
    public LocalDate b(m reader) throws IOException {
        k.e(reader, "reader");
        String dateString = reader.Z();
        LocalDate date;
        try {
            // starting with the iso formatter.
            date = isoLocalDateFormatter.n(dateString, LocalDate.k);
        } catch (DateTimeParseException error) {
            // Each fallback runs only after the previous pattern throws. For example, "03/04/2020"
            // is read month first, as March 4.
            try {
                date = usDateFormatter.n(dateString, LocalDate.k);
            } catch (DateTimeParseException secondError) {
                try {
                    date = isoDateFormatter.n(dateString, LocalDate.k);
                } catch (DateTimeParseException thirdError) {
                    // When no pattern matches, null is returned instead of an error.
                    date = null;
                }
            }
        }
        return date;
    }

    @Override
    public void j(s writer, LocalDate date) throws IOException {
        k.e(writer, "writer");
        if (date != null) {
            // Dates are always written in the first formatter's form, whichever pattern they were
            // read with.
            writer.g0(isoLocalDateFormatter.d(date));
        }
    }
}
