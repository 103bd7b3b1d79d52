package com.evdaro.data.di.jsonadapters;

import b.e.a.h_2;
import b.e.a.j_2;
import b.e.a.m;
import b.e.a.s;
import b.e.a.v;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.i0.d.k;

/**
 * An adapter that falls back to a default value when the delegate adapter rejects the json value.
 *
 */
public final class DefaultValueAdapter<T> extends h_2<T> {
    public static final Companion Companion = new Companion();

    private final h_2<T> delegate;
    private final T defaultValue;

    /**
     * defaultValue may be null. It is returned as is whenever the delegate rejects the value.
     */
    public DefaultValueAdapter(h_2<T> delegate, T defaultValue) {
        super();
        k.e(delegate, "delegate");
        this.delegate = delegate;
        this.defaultValue = defaultValue;
    }

    @Override
    public T b(m reader) throws IOException {
        k.e(reader, "reader");
        Object jsonValue = reader.g0();

        Object result;
        // Only j_2 falls back to the default; any other exception propagates to the caller.
        try {
            result = this.delegate.d(jsonValue);
        } catch (j_2 e) {
            result = this.defaultValue;
        }

        // This is an unchecked cast. The default is typed T by the constructor, and the delegate
        // result is whatever the delegate returned.
        return (T) result;
    }

    @Override
    public void j(s writer, T value) throws IOException {
        k.e(writer, "writer");
        // Writing always goes straight to the delegate; the default is never written in place of a
        // value.
        this.delegate.j(writer, value);
    }

    static public final class Companion {
        private Companion() {}

        public final <T> h_2.e_2 newFactory(Class<T> type, T defaultValue) {
            k.e(type, "type");
            return (h_2.e_2) (new DefaultValueFactory(type, defaultValue));
        }

        public static final class DefaultValueFactory implements h_2.e_2 {
            final Class type;
            final Object defaultValue;

            DefaultValueFactory(Class type, Object defaultValue) {
                this.type = type;
                this.defaultValue = defaultValue;
            }

            // only handles the exact type it was created for
            @Override
            public h_2<?> a(Type requestedType, Set<? extends Annotation> annotations, v moshi) {
                k.e(requestedType, "requestedType");
                k.e(annotations, "annotations");
                k.e(moshi, "moshi");
                // A subtype or a parameterized form of the registered class does not match, so any
                // such type gets null here.
                if (!k.a(this.type, requestedType)) {
                    return null;
                } else {
                    h_2 delegate = moshi.h(this, this.type, annotations);
                    k.d(delegate, "delegate");
                    return (h_2<?>) (new DefaultValueAdapter(delegate, this.defaultValue));
                }
            }
        }
    }
}
