package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

/**
 * The kind of agreement a device template stands for, such as "IB", "LEASE" or "PPOIB", kept as
 * the text the payload gives.
 */
class ContractType {
    @Json(name = "type")
    var type: String? = null
}
