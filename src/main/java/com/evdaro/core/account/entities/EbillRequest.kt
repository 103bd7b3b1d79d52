package com.evdaro.core.account.entities

import com.squareup.moshi.Json as g_2

/**
 * Every field is nullable and defaults to null, so EbillRequest() builds with no arguments and
 * each field stays null until set.
 */
data class EbillRequest(
                            var billDeliveryMethod: BillDeliveryMethod? = null,
                             var isLargePrntEnabled: Boolean? = null,
                             @g_2(name = "enrolledInEBill") var isEnrolledInEBill: Boolean? = null,
                             @g_2(name = "enrolledInEMail") var isEnrolledInEMail: Boolean? = null,
                             @g_2(name = "enrolledInText") var isEnrolledInText: Boolean? = null,
                             var emailId: String? = null,
                             var phoneNumber: String? = null,
                             @g_2(name = "optedForMail") var isOptedForMail: Boolean? = null,
                             var billLanguage: BillLanguage? = null,
                             var billFormatType: BillType? = null,
                             var billSupressionInd: String? = null,
                             var contractLineItemNumberSuppressionInd: String? = null) {
    /**
     * UNKNOWN is the only constant with no g_2 name; each of the others carries a one-letter name.
     */
    enum class BillDeliveryMethod {
        @g_2(name = "B") EBILL,
        @g_2(name = "C")CHECKFREE,
        @g_2(name = "E") EMAIL,
        @g_2(name = "F") FAX,
        @g_2(name = "P")PAPER, UNKNOWN
    }
}
