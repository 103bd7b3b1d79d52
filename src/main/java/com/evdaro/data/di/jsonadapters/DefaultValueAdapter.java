/*
 * Wraps another Moshi adapter so that a value the wrapped adapter rejects becomes a fixed default
 * instead of an error. The nested Factory's create method makes a Moshi adapter factory bound to
 * one class and one default. When Moshi asks that factory for exactly that class, it fetches the
 * next adapter Moshi would have used and wraps it in a DefaultValueAdapter. Writing goes straight
 * to the wrapped adapter.
 */
package com.evdaro.data.di.jsonadapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * An adapter that falls back to a default value when the delegate adapter rejects the json value.
 *
 */
public final class DefaultValueAdapter<T> extends JsonAdapter<T> {
    public static final Factory Factory = new Factory();

    private final JsonAdapter<T> delegate;
    private final T defaultValue;

    public DefaultValueAdapter(JsonAdapter<T> delegate, T defaultValue) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    @Override
    public T fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The whole value is read into plain objects first, so the reader has moved past it even
        // when the delegate then rejects it, and parsing of the surrounding document can go on.
        Object jsonValue = reader.readJsonValue();

        Object result;
        // Only JsonDataException falls back to the default; any other exception propagates to the caller.
        try {
            result = this.delegate.fromJsonValue(jsonValue);
        } catch (JsonDataException e) {
            result = this.defaultValue;
        }

        return (T) result;
    }

    @Override
    public void toJson(JsonWriter writer, T value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing never uses the default; the value goes to the delegate unchanged.
        this.delegate.toJson(writer, value);
    }

    static public final class Factory {
        private Factory() {}

        /**
         * Returns a factory that a Moshi builder can register; it applies only when Moshi asks for
         * this exact class.
         */
        public final <T> JsonAdapter.Factory create(Class<T> type, T defaultValue) {
            Intrinsics.checkNotNullParameter(type, "type");
            return (JsonAdapter.Factory) (new DefaultValueFactory(type, defaultValue));
        }

        public static final class DefaultValueFactory implements JsonAdapter.Factory {
            final Class type;
            final Object defaultValue;

            DefaultValueFactory(Class type, Object defaultValue) {
                this.type = type;
                this.defaultValue = defaultValue;
            }

            // only handles the exact type it was created for
            @Override
            public JsonAdapter<?> create(Type requestedType, Set<? extends Annotation> annotations, Moshi moshi) {
                Intrinsics.checkNotNullParameter(requestedType, "requestedType");
                Intrinsics.checkNotNullParameter(annotations, "annotations");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                // Plain equality with the requested type: a factory for Integer.class does not
                // answer for int.class or for List<Integer>.
                if (!Intrinsics.areEqual(this.type, requestedType)) {
                    return null;
                } else {
                    // Passing this factory to nextAdapter skips it in Moshi's lookup, so Moshi
                    // returns the adapter that would otherwise apply rather than this wrapper
                    // again.
                    JsonAdapter delegate = moshi.nextAdapter(this, this.type, annotations);
                    Intrinsics.checkNotNullExpressionValue(delegate, "delegate");
                    return (JsonAdapter<?>) (new DefaultValueAdapter(delegate, this.defaultValue));
                }
            }
        }
    }
}
