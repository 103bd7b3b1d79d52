/*
 * Turns a service lookup result into true when the list holds at least one service and false when
 * it is empty; the untyped apply forwards to the typed one.
 */
package com.evdaro.app.core.activity;

import com.evdaro.core.sales.entities.lookup.Service;

import io.reactivex.functions.Function;

import java.util.List;

final class NonEmptyServicesMapper<T, R> implements Function {

    public static final NonEmptyServicesMapper instance = new NonEmptyServicesMapper();

    public final Boolean apply(List<Service> it) {
        return Boolean.valueOf(!it.isEmpty());
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }

    NonEmptyServicesMapper() {
    }
}
