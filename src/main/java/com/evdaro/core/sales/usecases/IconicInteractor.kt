/*
 * Lets typed callers use IconicRepository, which takes the device type and flow as strings. Each
 * method turns ShopDeviceType and FlowType values into their constant names with .name and passes
 * every other argument through unchanged. The repository's Single or Completable is returned
 * directly. Adding, updating and deleting a reservation are chosen per flow, while listing
 * reservations is keyed only by account and an optional subscription.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.IconicRepository
import com.evdaro.core.sales.entities.FlowType
import com.evdaro.core.sales.entities.iconic.AddIconicReservation
import com.evdaro.core.sales.entities.iconic.IconicDevices
import com.evdaro.core.sales.entities.iconic.IconicReservations
import com.evdaro.core.sales.entities.iconic.UpdateDeleteIconicReservation

import io.reactivex.Completable
import io.reactivex.Single

class IconicInteractor(private val repository: IconicRepository) {

    fun getIconicDevices(accountId: String?,
                         deviceType: ShopDeviceType,
                         flow: FlowType): Single<IconicDevices> {
        // .name yields the constant's identifier, so FlowType.UPGRADE is sent as "UPGRADE";
        // renaming a constant changes the string the repository receives.
        return repository.getIconicDevices(accountId, deviceType.name, flow.name)
    }

    fun addIconicReservation(flow: FlowType, request: AddIconicReservation): Completable {
        return repository.addIconicReservation(flow.name, request)
    }

    fun deleteIconicReservation(flow: FlowType, request: UpdateDeleteIconicReservation): Completable {
        return repository.deleteIconicReservation(flow.name, request)
    }

    /**
     * subscriptionId defaults to null, so callers may list reservations by account alone.
     */
    fun getIconicReservations(accountId: String?, subscriptionId: String? = null): Single<IconicReservations> {
        return repository.getIconicReservations(accountId, subscriptionId)
    }

    fun updateIconicReservation(flow: FlowType, request: UpdateDeleteIconicReservation): Completable {
        return repository.updateIconicReservation(flow.name, request)
    }
}
