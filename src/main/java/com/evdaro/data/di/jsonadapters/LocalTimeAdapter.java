package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalTimeAdapter extends h_2<LocalTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.i;

    @Override
    public LocalTime b(m reader) throws IOException {
        k.e(reader, "reader");
        LocalTime time;
        try {
            time = LocalTimeAdapter.formatter.n(reader.Z(), LocalTime.m);
        } catch (DateTimeParseException error) {
            // An unparseable string yields null rather than an exception. Other exceptions still
            // propagate.
            time = null;
        }
        return time;
    }

    @Override
    public void j(s writer, LocalTime time) throws IOException {
        k.e(writer, "writer");
        // A null value writes nothing.
        if (time != null) {
            writer.g0(LocalTimeAdapter.formatter.d(time));
        }
    }
}
