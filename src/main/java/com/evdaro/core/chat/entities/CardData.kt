/*
 * Reads card text fields from a map by key, giving an empty string for any missing key.
 */
package com.evdaro.core.chat.entities

class CardData(map: Map<String, Any?>) {
    val title: String by map.withDefault { "" }
    val label1: String by map.withDefault { "" }
    val label2: String by map.withDefault { "" }
    val value: String by map.withDefault { "" }
}
