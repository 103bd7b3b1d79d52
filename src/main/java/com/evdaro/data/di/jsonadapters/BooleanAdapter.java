/*
 * Moshi adapter that turns strings, booleans and numbers into a Boolean and writes a Boolean back,
 * with null written as false.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanAdapter extends JsonAdapter<Boolean> {
        // reads strings, booleans and numbers leniently; anything else is false
        @Override
        public Boolean fromJson(JsonReader reader) throws IOException {
            Boolean result;
            Intrinsics.checkNotNullParameter(reader, "reader");
            JsonReader.Token token = reader.peek();
            if (token != null) {
                switch (token) {
                    case STRING:
                        String text = reader.nextString();
                        // parseBoolean ignores case, so "TRUE" gives true, while any other text,
                        // such as "yes" or "1", gives false.
                        result = text != null ? Boolean.parseBoolean(text) : false;
                        break;
                    case BOOLEAN:
                        result = reader.nextBoolean();
                        break;
                    case NUMBER:
                        // Any non-zero whole number counts as true: 2 and -1 both give true, 0
                        // gives false.
                        result = reader.nextInt() != 0;
                        break;
                    default:
                        // Skipping consumes the unhandled value, a JSON null, object or array, so
                        // the reader stays positioned at the next value.
                        reader.skipValue();
                        result = false;
                }
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public void toJson(JsonWriter writer, Boolean value) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            writer.value(value != null ? value: false);
        }
    }
