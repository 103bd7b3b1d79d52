/*
 * Immutable package identifier triple whose data class equality compares all three strings.
 */
package com.evdaro.core.sales.entities

data class ViolationPackage(
        val packageId: String,
        val subPackageId: String,
        val packageType: String
)
