/*
 * Holds device-specific and common agreement lists from JSON; each is null when its key is absent.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class DeviceAgreementTemplates {
    @Json(name = "specificContractAgreements")
    var deviceAgreementTemplates: List<DeviceAgreementTemplate>? = null

    @Json(name = "commonContractAgreements")
    var commonContractAgreements: List<AgreementTemplate>? = null

}
