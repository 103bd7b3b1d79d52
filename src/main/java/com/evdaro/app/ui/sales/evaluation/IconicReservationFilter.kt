/*
 * Keeps only reservations whose status is Reserved or InProgress and drops every other status, in
 * their original order; an empty reservation list gives an empty result.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.iconic.IconicReservation
import com.evdaro.core.sales.entities.iconic.IconicReservations
import com.evdaro.core.sales.entities.iconic.IconicStatus
import io.reactivex.functions.Function

internal object IconicReservationFilter : Function<IconicReservations, List<IconicReservation>> {
    @Suppress("ComplexCondition")
    override fun apply(res: IconicReservations) = res.reservations.filter {
        it.status == IconicStatus.Reserved || it.status == IconicStatus.InProgress
    }
}
