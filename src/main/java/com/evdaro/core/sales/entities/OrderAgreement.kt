/*
 * Holds one agreement's key, uniqueId and acceptance; isAccepted maps to the JSON key accepted and
 * starts null.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderAgreement {
    @Json(name = "key")
    var key: String? = null

    @Json(name = "uniqueId")
    var uniqueId: String? = null

    @Json(name = "accepted")
    var isAccepted: Boolean? = null
}
