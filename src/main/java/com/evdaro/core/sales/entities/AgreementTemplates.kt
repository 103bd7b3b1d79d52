/*
 * JSON wrapper holding an optional list of agreement templates.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class AgreementTemplates {
    @Json(name = "agreementTemplates")
    var agreementTemplates: List<AgreementTemplate>? = null
}
