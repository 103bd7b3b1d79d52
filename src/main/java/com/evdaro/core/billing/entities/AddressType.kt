package com.evdaro.core.billing.entities

import com.squareup.moshi.Json

enum class AddressType {
    @Json(name = "M")
    MILITARY,
    @Json(name = "R")
    RURAL,
    @Json(name = "P")
    POSTAL_BOX,
    @Json(name = "S")
    STREET,
    @Json(name = "F")
    FOREIGN,
    /**
     * UNDEFINED is the only constant without a Json name.
     */
    UNDEFINED
}
