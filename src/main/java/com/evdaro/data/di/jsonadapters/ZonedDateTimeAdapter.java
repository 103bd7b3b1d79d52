package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class ZonedDateTimeAdapter extends h_2<ZonedDateTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.m;

    @Override
    public ZonedDateTime b(m reader) throws IOException {
        k.e(reader, "reader");
        // Parse failures are not caught here, so a bad string propagates an exception instead of
        // yielding null.
        return ZonedDateTimeAdapter.formatter.n(reader.Z(), ZonedDateTime.i);
    }

    @Override
    public void j(s writer, ZonedDateTime time) throws IOException {
        k.e(writer, "writer");
        // A null value writes nothing.
        if (time != null) {
            writer.g0(ZonedDateTimeAdapter.formatter.d(time));
        }

    }
}
