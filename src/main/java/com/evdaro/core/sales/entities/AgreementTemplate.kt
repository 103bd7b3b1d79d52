package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

class AgreementTemplate {

    @g_2(name = "key")
    var key: AgreementTemplateKey? = null

    /**
     * Both flags default to false: not accepted and not required until set.
     */
    @g_2(name = "accepted")
    var isAccepted: Boolean = false

    @g_2(name = "required")
    var isRequired: Boolean = false

    enum class AgreementTemplateKey {
        GENERIC,
        E_BILL,
        AUTO_PAY,
        CONTRACT_DEFAULT_TERMS,
        UNKNOWN
    }
}
