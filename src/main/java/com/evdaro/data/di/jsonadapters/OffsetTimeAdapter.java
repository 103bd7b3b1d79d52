package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.OffsetTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class OffsetTimeAdapter extends h_2<OffsetTime> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.j;

    @Override
    public OffsetTime b(m reader) throws IOException {
        k.e(reader, "reader");
        // Parse failures are not caught here, so a bad string propagates an exception instead of
        // yielding null.
        return OffsetTimeAdapter.formatter.n(reader.Z(), OffsetTime.h);
    }

    @Override
    public void j(s writer, OffsetTime time) throws IOException {
        k.e(writer, "writer");
        // A null value writes nothing.
        if (time != null) {
            writer.g0(OffsetTimeAdapter.formatter.d(time));
        }

    }
}
