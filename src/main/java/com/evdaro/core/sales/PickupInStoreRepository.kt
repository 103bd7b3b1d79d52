package com.evdaro.core.sales

import com.evdaro.core.findAStore.entities.StoreAppointment
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore
import com.evdaro.core.sales.entities.pickup.StoreInventory

import io.reactivex.Single

/**
 * date and distance are plain Strings, so nothing in the types fixes their format. Per its doc,
 * distance is in miles. getPickupLocations always needs a zipCode, even when coordinates are
 * supplied, and its latitude and longitude are nullable. getStoreInventoryByLocation, by contrast,
 * requires both coordinates. In all three inventory lookups, storeId and sku may be null.
 */
interface PickupInStoreRepository {

    /**
     * Request the available appointments for given store.
     *
     * @param storeId                 Store specific ID.
     * @param date                    Date.
     *
     * @return An Single containing the List<StoreAppointment> with the available appointments.
     */
    fun getAvailableAppointments(storeId: String, date: String): Single<List<StoreAppointment>>

    /**
     * Request the pickup in store locations.
     *
     * @param zipCode                 The postal ZIP code.
     * @param latitude                The latitude.
     * @param longitude               The longitude.
     * @param distance                The distance from the given location in miles.
     *
     * @return An Single containing the List<RetailPartnerStore> with the pickup in store locations.
     */
    fun getPickupLocations(zipCode: String,
                           latitude: Double?,
                           longitude: Double?,
                           distance: String): Single<List<RetailPartnerStore>>

    /**
     * Request the store inventory by ZIP code.
     *
     * @param accountId  Account Number.
     * @param storeId    Store specific ID.
     * @param sku        Pre-order SKU.
     * @param zipCode    The postal ZIP code.
     *
     * @return An Single containing the StoreInventory.
     */
    fun getStoreInventoryByZip(accountId: String,
                               storeId: String?,
                               sku: String?,
                               zipCode: String): Single<StoreInventory>

    /**
     * Request the store inventory by address.
     *
     * @param accountId  Account Number.
     * @param storeId    Store specific ID.
     * @param sku        The prepaid pre-order SKU.
     * @param address    The address information.
     *
     * @return An Single containing the StoreInventory.
     */
    fun getStoreInventoryByAddress(accountId: String,
                                   storeId: String?,
                                   sku: String?,
                                   address: String): Single<StoreInventory>

    /**
     * Request the store inventory by location.
     *
     * @param accountId  Account Number.
     * @param storeId    Store specific ID.
     * @param sku        The prepaid pre-order SKU.
     * @param latitude   The latitude.
     * @param longitude  The longitude.
     *
     * @return An Single containing the StoreInventory.
     */

    fun getStoreInventoryByLocation(accountId: String,
                                    storeId: String?,
                                    sku: String?,
                                    latitude: Double,
                                    longitude: Double): Single<StoreInventory>
}
