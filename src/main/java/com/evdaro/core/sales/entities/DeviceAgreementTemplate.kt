/*
 * Maps one device's agreement entry from JSON via Moshi; missing keys leave the defaults, false or
 * null.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json

class DeviceAgreementTemplate {

    /**
     * The JSON key drops the is prefix that the Kotlin name carries.
     */
    @Json(name = "accepted")
    var isAccepted: Boolean = false

    @Json(name = "contractPdfUrl")
    var contractPdfUrl: String? = null

    @Json(name = "contractTermInfo")
    var contractTermInfo: ContractTermInfo? = null

    @Json(name = "deviceDescription")
    var deviceDescription: String? = null

    @Json(name = "deviceSKU")
    var deviceSKU: String? = null

    @Json(name = "required")
    var isRequired: Boolean = false

    @Json(name = "uniqueId")
    var uniqueId: String? = null
}
