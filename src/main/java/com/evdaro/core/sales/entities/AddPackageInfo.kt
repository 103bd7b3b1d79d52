/*
 * Immutable record of a package ID, its cart type and subpackage IDs.
 */
package com.evdaro.core.sales.entities

data class AddPackageInfo(val packageId: String, val packageType: CartPackage.CartPackageType, val subpackages: List<String>)
