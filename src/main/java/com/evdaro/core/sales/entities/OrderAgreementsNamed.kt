package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

/**
 * Holds OrderAgreement lists like OrderAgreements, split into two separately nullable lists.
 */
class OrderAgreementsNamed {
    @g_2(name = "commonContractAgreements")
    var commonContractAgreements: List<OrderAgreement?>? = null

    @g_2(name = "specificContractAgreements")
    var specificContractAgreements: List<OrderAgreement?>? = null
}
