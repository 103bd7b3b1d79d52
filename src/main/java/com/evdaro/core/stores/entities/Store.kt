package com.evdaro.core.stores.entities

import java.io.Serializable

/**
 * A Store entity includes its ID, contact info, and address.
 */
interface Store {
    val storeId: String
    val name: String
    val address: Address
    val latitude: Double
    val longitude: Double
    val timezone: String
    /**
     * Nullable, unlike the coordinates, so callers must handle a store with no distance.
     */
    val distance: Double?
    val phone: String?

    /**
     * An address entity.
     */
    data class Address(
            val address1: String,
            val address2: String?,
            val city: String,
            val state: String,
            val zip: String) : Serializable {

        /**
         * Multi-line address text; the second line is left out when address2 is empty.
         */
        val address: String
            get() {
                val building = StringBuilder().append(address1).append('\n')
                // A null or empty address2 adds no line, giving "1 Main St\nTopeka, KS 66603"
                // rather than a blank middle line.
                building.append(if (address2 == null || address2.isEmpty()) "" else address2 + "\n")
                building.append(city).append(", ").append(state).append(' ').append(zip)
                return building.toString()
            }
    }
}
