/*
 * Holds the bill settings returned for an account: delivery type, e-bill and paper options,
 * language, format, suppression flags, paper bill prices with their messages, and monthly
 * adjustment codes. Moshi's @Json names map the delivery-type wire strings onto enum constants,
 * and translateBillDeliveryTypeForRequest converts the stored delivery type into EbillRequest's
 * delivery-method enum.
 */
package com.evdaro.core.account.entities

import com.squareup.moshi.Json

import com.evdaro.core.payments.entities.MonthlyAdjustmentCode
import java.math.BigDecimal

/**
 * Every property has a default, so the class can be built with no arguments; the prices then start
 * at zero and the adjustment code list is empty.
 */
data class EbillResponse(var billDeliveryType: BillDeliveryType? = null,
                         var isLargePrntEnabled:Boolean?=null,
                         var eBillOptions: EbillOptions? = null,
                         var paperOptions: PaperOptions?=null,
                         var billLanguage: BillLanguage? = null,
                         var billFormatType:BillType?=null,
                         var billSupressionInd:String?=null,
                         var contractLineItemNumberSuppressionInd:String?=null,
                         var summaryPaperBillPrice: BigDecimal =BigDecimal.ZERO,
                         var detailedPaperBilPrice:BigDecimal = BigDecimal.ZERO,
                         var summaryPaperBillPriceMessage:String?=null,
                         var detailPaperBillPriceMessage:String?=null,
                         var detailedPaperBillPriceMessage:String?=null,
                         var LPSocStatus:CallStatus? = null,
                         var monthlyAdjustmentCodes: List<MonthlyAdjustmentCode> = emptyList()) {



    enum class BillDeliveryType {
        @Json(name = "eBill")
        EBILL,
        @Json(name = "Paper")
        PAPER,
        @Json(name = "Check-Free")
        CHECKFREE,
        @Json(name = "Fax")
        FAX,
        @Json(name = "Email")
        EMAIL,
        @Json(name = "Other")
        OTHER,
        UNKNOWN
    }

    /**
     * paperBillFormat is non-null with no default, so it must always be supplied.
     */
    data class PaperOptions(var paperBillFormat: PaperBillFormat)

    /**
     * Only the delivery method is required; the contact fields default to null.
     */
    data class EbillOptions(var eBillDeliveryMethod: EbillDeliveryMethod,
                            var emailId: String? = null,
                            var phoneNumber: String? = null)

    // OTHER and UNKNOWN have no request counterpart and map to null
    fun translateBillDeliveryTypeForRequest(): EbillRequest.BillDeliveryMethod? = billDeliveryType?.let {
        /**
         * A null billDeliveryType makes let return null before this when runs; for example, FAX
         * becomes EbillRequest.BillDeliveryMethod.FAX.
         */
        when(it) {
            BillDeliveryType.EBILL -> EbillRequest.BillDeliveryMethod.EBILL
            BillDeliveryType.CHECKFREE -> EbillRequest.BillDeliveryMethod.CHECKFREE
            BillDeliveryType.EMAIL -> EbillRequest.BillDeliveryMethod.EMAIL
            BillDeliveryType.FAX -> EbillRequest.BillDeliveryMethod.FAX
            BillDeliveryType.PAPER -> EbillRequest.BillDeliveryMethod.PAPER
            else -> null
        }
    }
}
