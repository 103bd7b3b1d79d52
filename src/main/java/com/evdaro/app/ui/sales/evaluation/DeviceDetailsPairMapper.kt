/*
 * Tags each device-details response with the item id of the reservation given at construction,
 * producing the (id, details) pair that DeviceDetailsMapCollector takes as input.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.iconic.IconicReservation
import io.reactivex.functions.Function

internal class DeviceDetailsPairMapper(
    private val reservation: IconicReservation
) : Function<DeviceDetailsResponse, Pair<String, DeviceDetailsResponse>> {
    override fun apply(details: DeviceDetailsResponse) = reservation.itemId to details
}
