/*
 * Reads address fields and slide position from a map by key; a missing key gives empty text or 0.
 */
package com.evdaro.core.chat.entities

/**
 * As a data class, equality and copy use only the map, not the derived properties.
 */
data class ChatFormAddress(val map: Map<String, Any?>) {

    val addressLine1: String by map.withDefault { "" }
    val addressLine2: String by map.withDefault { "" }
    val city: String by map.withDefault { "" }
    val state: String by map.withDefault { "" }
    val zipCode: String by map.withDefault { "" }
    val pillLabel: String by map.withDefault { "" }
    val slideNumber: Int by map.withDefault { 0 }
    val slideTotal: Int by map.withDefault { 0 }

}
