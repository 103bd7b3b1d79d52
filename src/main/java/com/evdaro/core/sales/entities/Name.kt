/*
 * A Moshi-mapped first and last name, with a display name derived from them.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class Name(@Json(name = "firstName")
           val firstName: String? = null,

           @Json(name = "lastName")
           val lastName: String? = null){

    /**
     * Computed once at construction. Name("Ann", null) gives "", and Name("Ann", "Lee") gives "Ann
     * Lee".
     */
    val fullName = if (isIncomplete()) "" else "$firstName $lastName"

    /**
     * Whitespace-only parts count as present because nothing trims them.
     */
    fun isIncomplete(): Boolean{
        return firstName.isNullOrEmpty() || lastName.isNullOrEmpty()
    }

    override fun toString(): String {
        return "Name{" +
                "firstName='" + firstName + '\''.toString() +
                ", lastName='" + lastName + '\''.toString()

    }

}
