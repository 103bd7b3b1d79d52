/*
 * Suited to flatMap: it re-emits each reservation of a list as a separate Observable item in list
 * order, and an empty list emits nothing.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.iconic.IconicReservation
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal object IconicReservationFlattener : Function<List<IconicReservation>, ObservableSource<out IconicReservation>> {
    override fun apply(it: List<IconicReservation>) = Observable.fromIterable(it)
}
