package com.evdaro.core.sales

import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartSummary
import com.evdaro.core.sales.entities.DeliveryOption
import com.evdaro.core.sales.entities.PackageRequest
import com.evdaro.core.sales.entities.PackageResponse
import com.evdaro.core.sales.entities.PersistentCart
import com.evdaro.core.sales.entities.PutCartResponse

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Almost every call is keyed by cartId. addPackage takes packageId as a nullable Int, while
 * removePackage and removeService take it as a String, so an ID taken from one call must be
 * converted before it is passed to another. clearCartCaches shows that implementations keep cached
 * results. Per its own doc, it should be called after a failed API call or when leaving the sales
 * flow, so that stale carts are not served.
 */
interface CartRepository {

    /**
     * TO get the particular cart.
     *
     */
    fun getCart(cartId: String): Single<Cart>

    /**
     * Get list of cart(s).
     */
    fun getPersistentCart(): Single<PersistentCart>

    /**
     * Update a Cart.
     *
     * @param cartId The cart ID.
     * @param cart The Cart
     *
     * @return a Single<PutCartResponse> containing the success list of Cart Updates and failures
     */

    fun updateCart(cartId: String, cart: Cart): Single<PutCartResponse>

    /**
     * Request the current cart summary.
     *
     * @param cartId The cart ID.
     *
     * @return a Single<CartSummary> containing the cart summary details
     */
    fun getCartSummary(cartId: String): Single<CartSummary>

    /**
     * Fetch delivery options.
     *
     * @param cartId The cart ID.
     *
     * @return a Single<DeliveryOption> containing the list of delivery options available
     */
     fun getDeliveryOptions(cartId: String): Single<List<DeliveryOption>>

    /**
     * Fetch home credit action.
     *
     * @param lineId             The line id.
     * @param ehcApplicationType The application type (WL_SALES)
     *
     * @return an Single<List<Cart>> containing the home credit offer details
     */
    fun getHomeCreditOfferDetails(lineId: String, ehcApplicationType: String): Single<List<Cart>>

    /**
     * Clears all the cart caches
     * Use cases are the api call was returned with error.
     * Exit Sales flow.
     */
     fun clearCartCaches()


    /**
     * Add a package.
     * The regular add package.
     *
     * @param cartId             The cart ID.
     * @param packageId          The package ID from the details service
     * @param packageRequest        The package request.
     *
     * @return a Single<PackageResponse> with the packageResponse
     */
     fun addPackage(cartId: String,
                                       packageId: Int?,
                                       packageRequest: PackageRequest): Single<PackageResponse>

    /**
     * Remove a package.
     *
     * @param cartId    The cart ID.
     * @param packageId The package ID.
     *
     * @return a Completable
     */
     fun removePackage(cartId: String, packageId: String): Completable

    /**
     * Remove a Service in a package.
     *
     * @param cartId    The cart ID.
     * @param serviceId The service ID.
     * @param packagId  The package ID.
     *
     * @return a Completable
     */
     fun removeService(cartId: String, serviceId: String, packagId: String, socId: String): Completable
}
