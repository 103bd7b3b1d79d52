/*
 * Pairs a datatype tag with accessory values; a blank tag marks a default entry.
 */
package com.evdaro.core.aem.entities

data class AccessoryDetails(
    val datatype: String,
    val values: AccessoryValues
) {
    fun isDefault() = datatype.isBlank()
}
