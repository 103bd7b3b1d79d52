/*
 * Splits agreements into common and specific contract lists; both lists and their entries may be
 * null.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class OrderAgreementsNamed {
    @Json(name = "commonContractAgreements")
    var commonContractAgreements: List<OrderAgreement?>? = null

    @Json(name = "specificContractAgreements")
    var specificContractAgreements: List<OrderAgreement?>? = null
}
