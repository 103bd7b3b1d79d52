/*
 * Holds one bill-delivery preference request that Moshi maps to and from JSON. Every property is
 * nullable, mutable and defaults to null, so a caller can set just the fields it needs. The four
 * Boolean flags that use @Json have JSON keys without the "is" prefix.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json

data class EbillRequest(
                            var billDeliveryMethod: BillDeliveryMethod? = null,
                             var isLargePrntEnabled: Boolean? = null,
                             @Json(name = "enrolledInEBill") var isEnrolledInEBill: Boolean? = null,
                             @Json(name = "enrolledInEMail") var isEnrolledInEMail: Boolean? = null,
                             @Json(name = "enrolledInText") var isEnrolledInText: Boolean? = null,
                             var emailId: String? = null,
                             var phoneNumber: String? = null,
                             @Json(name = "optedForMail") var isOptedForMail: Boolean? = null,
                             var billLanguage: BillLanguage? = null,
                             var billFormatType: BillType? = null,
                             var billSupressionInd: String? = null,
                             var contractLineItemNumberSuppressionInd: String? = null) {
    /**
     * UNKNOWN is the only constant with no Json name; each of the others carries a one-letter name.
     */
    enum class BillDeliveryMethod {
        @Json(name = "B") EBILL,
        @Json(name = "C")CHECKFREE,
        @Json(name = "E") EMAIL,
        @Json(name = "F") FAX,
        @Json(name = "P")PAPER, UNKNOWN
    }
}
