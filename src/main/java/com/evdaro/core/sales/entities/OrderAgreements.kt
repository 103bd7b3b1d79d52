/*
 * Wraps a nullable list of agreements whose entries may also be null.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderAgreements {
    @Json(name = "agreements")
    var agreements: List<OrderAgreement?>? = null
}
