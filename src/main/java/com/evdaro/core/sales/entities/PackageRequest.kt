/*
 * Request body listing the cart packages to add.
 */
package com.evdaro.core.sales.entities

data class PackageRequest(
        val packages: List<CartPackage>
)
