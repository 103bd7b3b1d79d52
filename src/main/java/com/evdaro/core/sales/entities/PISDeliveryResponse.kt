/*
 * Store-pickup response that adds store details and derives appointment times from the
 * storeAppointment string.
 */
package com.evdaro.core.sales.entities

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

interface PISDeliveryResponse: PISDelivery {

    val storeAddress: Address?
    val storeName: String?
    val storeTimeZone: String?
    val storeHours: String?

    val appointmentInGMT: ZonedDateTime?
        get() = if (this.storeAppointment.isNullOrEmpty() || this.storeTimeZone.isNullOrEmpty()) {
            null
        } else {
            dateTimeFormatter.parse(this.storeAppointment, ZonedDateTime.FROM)
        }

    /**
     * Same parse, then shifted to the same instant in storeTimeZone; an unknown zone ID makes
     * ZoneId.of throw.
     */
    val appointmentInTimeZone: ZonedDateTime?
        get() = if (this.storeAppointment.isNullOrEmpty() || this.storeTimeZone.isNullOrEmpty()) {
            null
        } else {
            dateTimeFormatter.parse(this.storeAppointment, ZonedDateTime.FROM)
                .withZoneSameInstant(ZoneId.of(this.storeTimeZone))
        }

    companion object {
        private val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
    }

}
