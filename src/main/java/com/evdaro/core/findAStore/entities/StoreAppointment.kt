/*
 * Wraps the instant at which an appointment slot is available.
 */
package com.evdaro.core.findAStore.entities

import org.threeten.bp.Instant

class StoreAppointment(val appointmentAvailable: Instant)
