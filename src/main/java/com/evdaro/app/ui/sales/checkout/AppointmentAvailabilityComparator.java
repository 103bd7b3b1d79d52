/*
 * Orders values by their appointment availability, casting each argument to StoreAppointment
 * before comparing.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.findAStore.entities.StoreAppointment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AppointmentAvailabilityComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t10, T t11) {
        // compareValues puts a null availability before any non-null one.
        return ComparisonsKt.compareValues(((StoreAppointment) t10).getAppointmentAvailable(), ((StoreAppointment) t11).getAppointmentAvailable());
    }
}
