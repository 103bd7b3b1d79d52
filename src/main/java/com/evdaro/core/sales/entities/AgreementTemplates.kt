package com.evdaro.core.sales.entities

import com.squareup.moshi.Json as g_2

class AgreementTemplates {
    /**
     * Starts null, so callers must tell an unset list from an empty one.
     */
    @g_2(name = "agreementTemplates")
    var agreementTemplates: List<AgreementTemplate>? = null
}
