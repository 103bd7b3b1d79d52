package com.evdaro.core.usage.entity

import com.squareup.moshi.Json

enum class UnitOfMeasure {
    /**
     * The unit of measurement= Minutes
     */
    @Json(name = "M")
    MINUTES,

    /**
     * The unit of measurement= Occurrences
     */
    @Json(name = "O")
    OCCURRENCES,

    /**
     * The unit of measurement= Calls
     */
    @Json(name = "C")
    CALLS,

    /**
     * The unit of measurement= Seconds
     */
    @Json(name = "S")
    SECONDS,

    /**
     * The unit of measurement= KB
     */
    @Json(name = "K")
    KB,

    /**
     * The unit of measurement= MB
     */
    @Json(name = "H")
    MB,

    /**
     * The unit of measurement= GB
     */
    @Json(name = "G")
    GB,

    /**
     * The unit of measurement= Unknown
     */
    UNKNOWN
}
