package com.evdaro.core.billing.entities

import com.squareup.moshi.Json as g_2

enum class AddressType {
    @g_2(name = "M")
    MILITARY,
    @g_2(name = "R")
    RURAL,
    @g_2(name = "P")
    POSTAL_BOX,
    @g_2(name = "S")
    STREET,
    @g_2(name = "F")
    FOREIGN,
    /**
     * UNDEFINED is the only constant without a g_2 name.
     */
    UNDEFINED
}
