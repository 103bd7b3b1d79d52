package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.m;
import b.e.a.s;

import java.io.IOException;

import kotlin.i0.d.k;

public final class BooleanAdapter extends h_2<Boolean> {
        // reads strings, booleans and numbers leniently; anything else is false
        @Override
        public Boolean b(m reader) throws IOException {
            Boolean result;
            k.e(reader, "reader");
            m.c_2 token = reader.c0();
            // A null token is treated the same as an unhandled token.
            if (token != null) {
                switch (token) {
                    case STRING:
                        String text = reader.Z();
                        // Boolean.parseBoolean is true only for "true" in any letter case, so
                        // "yes" or "1" gives false.
                        result = text != null ? Boolean.parseBoolean(text) : false;
                        break;
                    case BOOLEAN:
                        result = reader.x();
                        break;
                    case NUMBER:
                        // Any nonzero number is true, so 2 and -1 both read as true.
                        result = reader.L() != 0;
                        break;
                    default:
                        result = false;
                }
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public void j(s writer, Boolean value) throws IOException {
            k.e(writer, "writer");
            // A null value is written as false.
            writer.h0(value != null ? value: false);
        }
    }
