package com.evdaro.core.sales

import com.evdaro.core.sales.entities.iconic.AddIconicReservation
import com.evdaro.core.sales.entities.iconic.IconicDevices
import com.evdaro.core.sales.entities.iconic.IconicReservations
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every call is scoped by accountId, and the reads are also scoped by subscriberId. Add, update
 * and delete return only a Completable, so nothing about the reservation comes back. Update and
 * delete share the body type UpdateDeleteIconicReservation.
 */
interface IconicRepository {

    /**
     * Get Iconic Reservations.
     * Used for Iconic reservation - Reserve item
     *
     * @param subscriberId subscriberId
     *
     * @return an Single<IconicReservations > list
     */
    fun getIconicReservations(accountId: String, subscriberId: String): Single<IconicReservations>


    /**
     * Get Iconic Devices.
     * Used for Iconic reservation
     * get all iconic devices near location entered .
     *
     * @param zipCode the ZIP code
     * @return an Single<IconicDevices> list
     */
    fun getIconicDevices(accountId: String, subscriberId: String, zipCode: String): Single<IconicDevices>



    /**
     * Add Iconic Reservation.
     * Used for Adding a new Iconic reservation request
     *
     * @param addIconicReservation - body
     * @return Completable
     */
    fun addIconicReservation(accountId: String, addIconicReservation: AddIconicReservation): Completable

    /**
     * @param deleteIconicReservation body
     * @return Completable
     */
    fun deleteIconicReservation(accountId: String, deleteIconicReservation: UpdateDeleteIconicReservation): Completable

    /**
     * @param updateIconicReservation body
     * @return  Completable
     */
    fun updateIconicReservation(accountId: String, updateIconicReservation: UpdateDeleteIconicReservation): Completable
}
