/*
 * Moshi adapter that reads a JSON number into a BigDecimal and writes a BigDecimal as a JSON
 * number, using double as the go-between both ways.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class BigDecimalAdapter extends JsonAdapter<BigDecimal> {
        @Override
        public BigDecimal fromJson(JsonReader reader) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            double number = reader.nextDouble();
            // Building from the double's string form keeps short decimals intact: 0.1 becomes
            // "0.1", not the long binary expansion that new BigDecimal(0.1) would give.
            return new BigDecimal(String.valueOf(number));
        }

        @Override
        public void toJson(JsonWriter writer, BigDecimal instant) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // A null value writes a JSON null.
            if (instant != null) {
                writer.value(instant.doubleValue());
            } else {
                writer.nullValue();
            }
        }
    }
