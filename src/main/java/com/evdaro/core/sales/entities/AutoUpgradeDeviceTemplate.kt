/*
 * Immutable pair of item and unique identifiers for an upgrade device.
 */
package com.evdaro.core.sales.entities

data class AutoUpgradeDeviceTemplate(
        val itemId: String,
        val uniqueId: String
)
