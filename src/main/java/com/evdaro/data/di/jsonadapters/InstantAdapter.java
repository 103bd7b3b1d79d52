package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

public final class InstantAdapter extends h_2<Instant> {
    private static final DateTimeFormatter formatter = DateTimeFormatter.n;

    @Override
    public Instant b(m reader) throws IOException {
        k.e(reader, "reader");
        // Unlike the local date and time adapters, a parse failure here is not caught and
        // propagates to the caller.
        return InstantAdapter.formatter.n(reader.Z(), Instant.i);
    }

    @Override
    public void j(s writer, Instant instant) throws IOException {
        k.e(writer, "writer");
        // A null instant writes nothing.
        if (instant != null) {
            writer.g0(InstantAdapter.formatter.d(instant));
        }

    }
}
