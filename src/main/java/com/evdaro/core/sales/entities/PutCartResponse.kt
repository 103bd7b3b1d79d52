package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

class PutCartResponse {
    /**
     * These lists stay null, not empty, until assigned.
     */
    @g_2(name = "packages")
    var packages: List<CartsCurrentPackage>? = null

    @g_2(name = "information")
    var information: List<CartInformation>? = null

    @g_2(name = "errors")
    var errors: List<Error>? = null

    @g_2(name = "cartId")
    var cartId: String? = null

    class CartsCurrentPackage {
        @g_2(name = "packageType")
        var packageType: CartPackage.CartPackageType = CartPackage.CartPackageType.UNKNOWN
        @g_2(name = "packageId")
        var packageId = ""
        @g_2(name = "subpackages")
        var subpackages: List<String>? = null
    }

    class Error {
        @g_2(name = "fieldCollectionId")
        var fieldCollectionId: String? = null

        @g_2(name = "field")
        var field: String? = null

        @g_2(name = "errorCode")
        var errorCode: String? = null

        @g_2(name = "errorMessage")
        var errorMessage: String? = null

        @g_2(name = "errorInfo")
        var errorInfo: String? = null

        @g_2(name = "url")
        var url: String? = null

        companion object {
            const val CART_SPENDING_LIMIT_EXCEEDED_CODE = "CART_SPENDING_LIMIT_EXCEEDED"
        }

    }

    /**
     * False when errors is null or empty. True if any error code equals
     * CART_SPENDING_LIMIT_EXCEEDED exactly, so codes [X, CART_SPENDING_LIMIT_EXCEEDED] give true.
     */
    val isErrorSpendingLimitExceeded: Boolean
        get() = errors?.firstOrNull { it.errorCode == Error.CART_SPENDING_LIMIT_EXCEEDED_CODE } != null

}
