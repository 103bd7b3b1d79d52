/*
 * Gives callers one entry point for cart work by handing each call to the injected CartRepository
 * with its arguments unchanged. Every method returns what the repository returns, with no added
 * logic, caching or error handling. The cart ID selects which cart each call reads or changes.
 * Cache clearing is likewise left to the repository.
 */
package com.evdaro.core.sales.usecases

import com.evdaro.core.sales.CartRepository
import com.evdaro.core.sales.entities.Cart
import com.evdaro.core.sales.entities.CartSummary
import com.evdaro.core.sales.entities.DeliveryOption
import com.evdaro.core.sales.entities.PackageRequest
import com.evdaro.core.sales.entities.PersistentCart
import com.evdaro.core.sales.entities.PutCartResponse

import io.reactivex.Completable
import io.reactivex.Single

class CartInteractor(private val repository: CartRepository) {

    fun getCart(cartId: String): Single<Cart> = repository.getCart(cartId)

    /**
     * The return type is inferred from the repository, so a change to its signature changes this
     * method's type too. A null line is passed through as is.
     */
    fun addPackage(cartId: String, line: Int?, request: PackageRequest) = repository.addPackage(cartId, line, request)

    fun removePackage(cartId: String, packageId: String) = repository.removePackage(cartId, packageId)
    fun removeService(cartId: String, packageId: String, subpackageId: String, serviceCommerceItemId: String): Completable =
         repository.removeService(cartId, packageId, subpackageId, serviceCommerceItemId)

    /**
     * The summary is fetched by its own repository call, separate from getCart.
     */
    fun getCartSummary(cartId: String): Single<CartSummary> = repository.getCartSummary(cartId)

    fun updateCart(cartId: String, cart: Cart): Single<PutCartResponse> = repository.updateCart(cartId, cart)
    fun getHomeCreditOfferDetails(cartId: String, hcOfferId: String): Single<List<Cart>> = repository.getHomeCreditOfferDetails(cartId, hcOfferId)

    fun getPersistentCart(): Single<PersistentCart> = repository.getPersistentCart()

    fun getDeliveryOptions(cartId: String): Single<List<DeliveryOption>> {
        return repository.getDeliveryOptions(cartId)
    }

    /**
     * This class holds no state of its own, so clearing caches is entirely up to the repository.
     */
    fun clearCartCaches() {
        repository.clearCartCaches()
    }
}
