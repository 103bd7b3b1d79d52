package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalDateTimeAdapter extends h_2<LocalDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.k;

    @Override
    public LocalDateTime b(m reader) throws IOException {
        k.e(reader, "reader");
        LocalDateTime time;
        try {
            time = LocalDateTimeAdapter.formatter.n(reader.Z(), LocalDateTime.j);
        } catch (DateTimeParseException error) {
            // An unparseable string yields null rather than an exception. Other exceptions still
            // propagate.
            time = null;
        }
        return time;

    }

    @Override
    public void j(s writer, LocalDateTime time) throws IOException {
        k.e(writer, "writer");
        // A null value writes nothing.
        if (time != null) {
            writer.g0(LocalDateTimeAdapter.formatter.d(time));
        }
    }
}
