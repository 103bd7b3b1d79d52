/*
 * Describes a contract's type, duration and display name, all nullable and read by Moshi from
 * matching keys.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class ContractTermInfo {
    @Json(name = "contractType")
    var contractType: ContractType? = null

    @Json(name = "contractDuration")
    var contractDuration: Int? = null

    @Json(name = "contractDisplayName")
    var contractDisplayName: String? = null
}
