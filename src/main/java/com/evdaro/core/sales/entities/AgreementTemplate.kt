/*
 * Moshi-mapped agreement entry: which template it is, and whether it is accepted and required;
 * both flags default to false.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class AgreementTemplate {

    @Json(name = "key")
    var key: AgreementTemplateKey? = null

    @Json(name = "accepted")
    var isAccepted: Boolean = false

    @Json(name = "required")
    var isRequired: Boolean = false

    enum class AgreementTemplateKey {
        GENERIC,
        E_BILL,
        AUTO_PAY,
        CONTRACT_DEFAULT_TERMS,
        UNKNOWN
    }
}
