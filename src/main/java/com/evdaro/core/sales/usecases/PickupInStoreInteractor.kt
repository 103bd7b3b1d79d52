package com.evdaro.core.sales.usecases

import com.evdaro.core.findAStore.entities.StoreAppointment
import com.evdaro.core.sales.PickupInStoreRepository
import com.evdaro.core.sales.entities.pickup.RetailPartnerStore
import com.evdaro.core.sales.entities.pickup.StoreInventory
import com.evdaro.core.sales.errors.NoStoresWithInventoryException
import com.evdaro.core.util.ZipCodeChecker
import io.reactivex.Single

/**
 * Turns an address, ZIP code or coordinate search into a store-inventory stream; pickup locations
 * and appointments are passed straight to the repository.
 */
class PickupInStoreInteractor(private val repository: PickupInStoreRepository) {

    /**
     * Picks the lookup by the runtime type of searchLocation: a Pair of two Doubles means
     * coordinates, a String means an address or ZIP. Anything else throws.
     */
    private fun getStoreInventoryByAnyLocationType(accountId: String, subscriberId: String,
                                                   deviceId: String, searchLocation: Any): Single<StoreInventory> {
        when (searchLocation) {
            is Pair<*, *> -> {
                val first = searchLocation.first
                val second = searchLocation.second
                // Generic arguments of Pair are erased at runtime, so each element is checked on
                // its own. These checks also smart-cast them to Double.
                if (first is Double && second is Double) {
                    return getStoreInventoryByLocation(accountId, subscriberId, deviceId, first, second)

                }
            }
        }
        // A Pair whose elements are not both Double is not searched. It falls through here and
        // then to the throw below.
        when (searchLocation) {
            is String -> {
                return getStoreInventoryByAddressOrZip(accountId, subscriberId, deviceId, searchLocation)
            }
        }
        // The message names the rejected runtime class.
        throw IllegalArgumentException("Invalid search location type: ${searchLocation::class}")
    }

    /**
     * Same lookup as getStoreInventoryByAnyLocationType, except that a result with no stores at
     * all becomes an error instead of an empty inventory.
     */
    private fun searchByAnyLocationType(accountId: String, subscriberId: String,
                                        deviceId: String, searchLocation: Any): Single<StoreInventory> {
        return getStoreInventoryByAnyLocationType(accountId, subscriberId, deviceId, searchLocation)
                .map {
                    val storeInventory = it.storeInfoList
                    val favoriteStoreInventoryList = it.favoriteStoreInfo
                    // Fails only when both lists are null or empty. A result with only a favorite
                    // store, or only other stores, is passed on.
                    if ((storeInventory.isNullOrEmpty()) && (favoriteStoreInventoryList.isNullOrEmpty())) {
                        // The message is searchLocation.toString(), so a coordinate search shows
                        // as "(lat, lon)" and a text search shows the raw string.
                        throw NoStoresWithInventoryException(searchLocation.toString())
                    }
                    it
                }
    }

    /**
     * Find nearby stores with inventory
     *
     * @param accountId
     * @param subscriberId
     * @param deviceIds
     * @param searchString - address or ZIP code of location to search
     */
    fun findNearbyStoresWithInventoryByAddressOrZip(accountId: String, subscriberId: String,
                                                    deviceIds: String, searchString: String): Single<StoreInventory> {
        // Unlike getStoreInventoryByAddressOrZip, this path throws NoStoresWithInventoryException
        // when nothing is found.
        return searchByAnyLocationType(accountId, subscriberId, deviceIds, searchString)
    }

    /**
     * Find nearby stores with inventory
     *
     * @param accountId
     * @param subscriberId
     * @param deviceIds
     * @param location - coordinates of location to search
     */
    fun findNearbyStoresWithInventoryByLocation(accountId: String, subscriberId: String,
                                                deviceIds: String, location: Pair<Double, Double>): Single<StoreInventory> {
        // The Pair is (latitude, longitude) in that order, matching how first and second are read
        // in the dispatch.
        return searchByAnyLocationType(accountId, subscriberId, deviceIds, location)
    }

    /**
     * Returns a list of available pick up appointment times
     */
    fun getAvailableAppointments(accountId: String, storeId: String): Single<List<StoreAppointment>> {
        return repository.getAvailableAppointments(accountId, storeId)
    }

    /**
     * @param accountId
     * @param latitude
     * @param longitude
     *
     * @return stream containing the list of pickup locations near the specified latitude and longitude
     */
    fun getPickupLocationsByCoordinates(
        accountId: String,
        latitude: Double,
        longitude: Double
    ): Single<List<RetailPartnerStore>> {
        // Coordinates and ZIP share one repository call. The unused search is passed as null.
        return repository.getPickupLocations(accountId, latitude, longitude, null)
    }

    /**
     *
     * @param accountId
     * @param zipCode
     *
     * @return stream containing the list of pickup locations near the specified zipcode
     */
    fun getPickupLocationsByZip(accountId: String, zipCode: String) : Single<List<RetailPartnerStore>> {
        // Both coordinates are null here, so only the ZIP code drives the search.
        return repository.getPickupLocations(accountId, null, null, zipCode)
    }

    /**
     * Load Store Inventory information for a given address
     *
     * @param accountId
     * @param subscriberId
     * @param deviceIds
     * @param address
     *
     * @return stream of Store Inventory
     */
    fun getStoreInventoryByAddress(accountId: String, subscriberId: String,
                                   deviceIds: String, address: String): Single<StoreInventory> {
        return repository.getStoreInventoryByAddress(accountId, subscriberId, deviceIds, address)
    }

    /**
     * Returns a stream that emits Store Inventory information for a given address or zip code
     *
     * @param accountId
     * @param subscriberId
     * @param deviceIds
     * @param searchString address or zipCode string
     *
     * @return stream of Store Inventory
     */
    fun getStoreInventoryByAddressOrZip(accountId: String, subscriberId: String,
                                        deviceIds: String, searchString: String): Single<StoreInventory> {
        // Only a string that ZipCodeChecker accepts goes to the ZIP lookup. Any other text,
        // including a malformed ZIP, is sent as an address.
        return if (ZipCodeChecker.isZipCode(searchString))
            getStoreInventoryByZip(accountId, subscriberId, deviceIds, searchString)
        else
            getStoreInventoryByAddress(accountId, subscriberId, deviceIds, searchString)
    }

    /**
     * Load current Store Inventory information for a given location
     *
     * @param accountId
     * @param subscriberId
     * @param deviceIds
     * @param latitude
     * @param longitude
     *
     * @return stream of Store Inventory
     */
    fun getStoreInventoryByLocation(accountId: String, subscriberId: String,
                                    deviceIds: String, latitude: Double, longitude: Double): Single<StoreInventory> {
        return repository.getStoreInventoryByLocation(accountId, subscriberId, deviceIds, latitude, longitude)
    }

    /**
     * Load Store Inventory information for a given Zipcode
     *
     * @param accountId
     * @param subscriberId
     * @param deviceIds
     * @param zipcode
     *
     * @return stream of Store Inventory
     */
    fun getStoreInventoryByZip(accountId: String, subscriberId: String,
                               deviceIds: String, zipcode: String): Single<StoreInventory> {
        return repository.getStoreInventoryByZip(accountId, subscriberId, deviceIds, zipcode)
    }

}
