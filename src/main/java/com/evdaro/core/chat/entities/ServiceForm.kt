/*
 * Reads a service's text fields and paragraph list from a map by property name, with missing keys
 * giving empty values.
 */
package com.evdaro.core.chat.entities

/**
 * Equality and hashCode come from the map alone, since it is the only constructor parameter.
 */
data class ServiceForm(val map: Map<String, Any?>) {
    val serviceName: String by map.withDefault { "" }
    val servicePricing: String by map.withDefault { "" }
    val serviceDescription: String by map.withDefault { "" }
    val paragraphFormat: String  by map.withDefault { "" }
    val paragraphs: List<String>   by map.withDefault { emptyList<String>() }
}
