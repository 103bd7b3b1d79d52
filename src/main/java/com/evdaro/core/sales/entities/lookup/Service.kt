/*
 * A service SOC with final price and flags, each defaulting to empty, zero or false.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json
import java.math.BigDecimal

data class Service(
    val serviceSOCSKU: String = "",
    val socFinalPrice: BigDecimal = BigDecimal.ZERO,
    val isOneTime: Boolean = false,
    @Json(name = "preselect")
    val isPreselect: Boolean = false
)
