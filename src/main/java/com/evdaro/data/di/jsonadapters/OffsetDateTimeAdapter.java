package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class OffsetDateTimeAdapter extends h_2<OffsetDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.l;

    @Override
    public OffsetDateTime b(m reader) throws IOException {
        k.e(reader, "reader");
        // Parse failures are not caught here, so a bad string propagates an exception instead of
        // yielding null.
        return OffsetDateTimeAdapter.formatter.n(reader.Z(), OffsetDateTime.h);
    }

    @Override
    public void j(s writer, OffsetDateTime time) throws IOException {
        k.e(writer, "writer");
        // A null value writes nothing.
        if (time != null) {
            writer.g0(OffsetDateTimeAdapter.formatter.d(time));
        }

    }
}
