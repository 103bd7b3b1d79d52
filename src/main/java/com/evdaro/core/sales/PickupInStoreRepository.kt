package com.evdaro.core.sales

import com.evdaro.core.findAStore.entities.StoreAppointment
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore
import com.evdaro.core.sales.entities.pickup.StoreInventory

import io.reactivex.Single

/**
 * Every call is scoped by accountId. getPickupLocations takes a nullable zipCode and nullable
 * coordinates, so either may drive the search. getStoreInventoryByLocation, by contrast,
 * requires both coordinates. deviceIds is a plain String in all three inventory lookups.
 */
interface PickupInStoreRepository {

    /**
     * Request the available appointments for given store.
     *
     * @param accountId               Account Number.
     * @param storeId                 Store specific ID.
     *
     * @return An Single containing the List<StoreAppointment> with the available appointments.
     */
    fun getAvailableAppointments(accountId: String, storeId: String): Single<List<StoreAppointment>>

    /**
     * Request the pickup in store locations.
     *
     * @param accountId               Account Number.
     * @param latitude                The latitude.
     * @param longitude               The longitude.
     * @param zipCode                 The postal ZIP code.
     *
     * @return An Single containing the List<RetailPartnerStore> with the pickup in store locations.
     */
    fun getPickupLocations(accountId: String,
                           latitude: Double?,
                           longitude: Double?,
                           zipCode: String?): Single<List<RetailPartnerStore>>

    /**
     * Request the store inventory by ZIP code.
     *
     * @param accountId  Account Number.
     * @param subscriberId The subscriber ID.
     * @param deviceIds  The device IDs.
     * @param zipCode    The postal ZIP code.
     *
     * @return An Single containing the StoreInventory.
     */
    fun getStoreInventoryByZip(accountId: String,
                               subscriberId: String,
                               deviceIds: String,
                               zipCode: String): Single<StoreInventory>

    /**
     * Request the store inventory by address.
     *
     * @param accountId  Account Number.
     * @param subscriberId The subscriber ID.
     * @param deviceIds  The device IDs.
     * @param address    The address information.
     *
     * @return An Single containing the StoreInventory.
     */
    fun getStoreInventoryByAddress(accountId: String,
                                   subscriberId: String,
                                   deviceIds: String,
                                   address: String): Single<StoreInventory>

    /**
     * Request the store inventory by location.
     *
     * @param accountId  Account Number.
     * @param subscriberId The subscriber ID.
     * @param deviceIds  The device IDs.
     * @param latitude   The latitude.
     * @param longitude  The longitude.
     *
     * @return An Single containing the StoreInventory.
     */

    fun getStoreInventoryByLocation(accountId: String,
                                    subscriberId: String,
                                    deviceIds: String,
                                    latitude: Double,
                                    longitude: Double): Single<StoreInventory>
}
