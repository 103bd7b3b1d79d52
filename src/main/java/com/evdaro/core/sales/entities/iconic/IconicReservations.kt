/*
 * Wraps a list of IconicReservation values, empty when built without arguments.
 */
package com.evdaro.core.sales.entities.iconic

data class IconicReservations(val reservations: List<IconicReservation> = listOf())
