/*
 * Models a cart-update reply that Moshi fills through the Json names: packages, information
 * entries, errors and the cart id. Each top-level list and the id stay null when the key is
 * absent. Nested packages and errors are mutable classes whose fields keep their defaults when
 * keys are missing.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class PutCartResponse {
    @Json(name = "packages")
    var packages: List<CartsCurrentPackage>? = null

    @Json(name = "information")
    var information: List<CartInformation>? = null

    @Json(name = "errors")
    var errors: List<Error>? = null

    @Json(name = "cartId")
    var cartId: String? = null

    class CartsCurrentPackage {
        /**
         * Falls back to UNKNOWN when the key is missing.
         */
        @Json(name = "packageType")
        var packageType: CartPackage.CartPackageType = CartPackage.CartPackageType.UNKNOWN
        /**
         * Starts as an empty string, so a missing key never leaves null.
         */
        @Json(name = "packageId")
        var packageId = ""
        @Json(name = "subpackages")
        var subpackages: List<String>? = null
    }

    class Error {
        @Json(name = "fieldCollectionId")
        var fieldCollectionId: String? = null

        @Json(name = "field")
        var field: String? = null

        @Json(name = "errorCode")
        var errorCode: String? = null

        @Json(name = "errorMessage")
        var errorMessage: String? = null

        @Json(name = "errorInfo")
        var errorInfo: String? = null

        @Json(name = "url")
        var url: String? = null

        companion object {
            const val CART_SPENDING_LIMIT_EXCEEDED_CODE = "CART_SPENDING_LIMIT_EXCEEDED"
        }

    }

    /**
     * True when any error carries CART_SPENDING_LIMIT_EXCEEDED; a null or empty error list gives
     * false.
     */
    val isErrorSpendingLimitExceeded: Boolean
        get() = errors?.firstOrNull { it.errorCode == Error.CART_SPENDING_LIMIT_EXCEEDED_CODE } != null

}
