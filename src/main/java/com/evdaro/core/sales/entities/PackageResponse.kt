/*
 * Result of adding packages, with optional errors and cart information.
 */
package com.evdaro.core.sales.entities

data class PackageResponse(
        val packages: List<AddPackageInfo>,
        val errors: List<Error>? = null,
        val information: List<CartInformation>? = null
) {
    /**
     * False when errors is null or empty; true only when some error's code equals
     * CART_SPENDING_LIMIT_EXCEEDED.
     */
    fun isErrorSpendingLimitExceeded(): Boolean {
        return (this.errors != null && this.errors.isNotEmpty())
                && (this.errors.any { it.errorCode == CART_SPENDING_LIMIT_EXCEEDED_CODE })
    }

    companion object {
        private const val CART_SPENDING_LIMIT_EXCEEDED_CODE = "CART_SPENDING_LIMIT_EXCEEDED"
    }
}
