package com.evdaro.data.di.jsonadapters;

import b.e.a.m;
import b.e.a.s;

import java.io.IOException;
import java.math.BigDecimal;

import kotlin.i0.d.k;

public final class BigDecimalAdapter extends b.e.a.h_2<BigDecimal> {
        @Override
        public BigDecimal b(m reader) throws IOException {
            k.e(reader, "reader");
            double number = reader.A();
            // Going through String.valueOf gives the double's shortest decimal form. So 0.1
            // becomes 0.1, not the exact binary value of the double.
            return new BigDecimal(String.valueOf(number));
        }

        @Override
        public void j(s writer, BigDecimal instant) throws IOException {
            k.e(writer, "writer");
            // A null value writes nothing.
            if (instant != null) {
                writer.d0(instant.doubleValue());
            }
        }
    }
