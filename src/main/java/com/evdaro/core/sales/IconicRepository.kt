package com.evdaro.core.sales

import com.evdaro.core.sales.entities.iconic.AddIconicReservation
import com.evdaro.core.sales.entities.iconic.IconicDevices
import com.evdaro.core.sales.entities.iconic.IconicReservations
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The reads are scoped by ban, and add, update and delete by flow. Add, update
 * and delete return only a Completable, so nothing about the reservation comes back. Update and
 * delete share the body type UpdateDeleteIconicReservation.
 */
interface IconicRepository {

    /**
     * Get Iconic Reservations.
     * Used for Iconic reservation - Reserve item
     *
     * @param email email
     *
     * @return an Single<IconicReservations > list
     */
    fun getIconicReservations(ban: String?, email: String?): Single<IconicReservations>


    /**
     * Get Iconic Devices.
     * Used for Iconic reservation
     * get all iconic devices near location entered .
     *
     * @param deviceType the device type
     * @return an Single<IconicDevices> list
     */
    fun getIconicDevices(ban: String?, deviceType: String, flow: String): Single<IconicDevices>



    /**
     * Add Iconic Reservation.
     * Used for Adding a new Iconic reservation request
     *
     * @param addIconicReservation - body
     * @return Completable
     */
    fun addIconicReservation(flow: String, addIconicReservation: AddIconicReservation): Completable

    /**
     * @param deleteIconicReservation body
     * @return Completable
     */
    fun deleteIconicReservation(flow: String, deleteIconicReservation: UpdateDeleteIconicReservation): Completable

    /**
     * @param updateIconicReservation body
     * @return  Completable
     */
    fun updateIconicReservation(flow: String, updateIconicReservation: UpdateDeleteIconicReservation): Completable
}
