/*
 * Holds a cart's price totals, mostly as BigDecimal amounts, with two Boolean flags. Every field
 * is nullable and stays null when its key is missing from the JSON. BigDecimal keeps decimal money
 * values exact, so adding these totals does not pick up binary rounding errors.
 */
package com.evdaro.core.sales.entities

import com.squareup.moshi.Json
import java.math.BigDecimal

class CartPrice {
    @Json(name = "totalMonthlyPriceBeforeDiscount")
    var totalMonthlyPriceBeforeDiscount: BigDecimal? = null

    @Json(name = "firstMonthInvoiceTotalCharge")
    var firstMonthInvoiceTotalCharge: BigDecimal? = null

    @Json(name = "subsequentMonthsInvoiceTotalCharge")
    var subsequentMonthsInvoiceTotalCharge: BigDecimal? = null

    @Json(name = "subsequentMonthsInvoiceTotalChargeForPPOIB")
    var subsequentMonthsInvoiceTotalChargeForPPOIB: BigDecimal? = null

    @Json(name = "subsequentMonthsInvoiceTotalChargeOverflow")
    var subsequentMonthsInvoiceTotalChargeOverflow: BigDecimal? = null

    @Json(name = "totalServiceFeeDiscount")
    var totalServiceFeeDiscount: BigDecimal? = null

    @Json(name = "totalTaxesAndFees")
    var totalTaxesAndFees: BigDecimal? = null

    @Json(name = "recurringInvoiceCreditTotal")
    var recurringInvoiceCreditTotal: BigDecimal? = null

    @Json(name = "oneTimeInvoiceCreditTotal")
    var oneTimeInvoiceCreditTotal: BigDecimal? = null

    @Json(name = "totalServiceDeposit")
    var totalServiceDeposit: BigDecimal? = null

    @Json(name = "shippingCharge")
    var shippingCharge: BigDecimal? = null

    @Json(name = "todaysTotalCharge")
    var todaysTotalCharge: BigDecimal? = null

    @Json(name = "totalTax")
    var totalTax: BigDecimal? = null

    /**
     * A missing key leaves this null rather than false. Callers that need a yes or no must choose
     * how to treat null.
     */
    @Json(name = "estimatedTax")
    var estimatedTax: Boolean? = null

    @Json(name = "aslFee")
    var aslFee: BigDecimal? = null

    /**
     * This flag pairs with aslFee. Like the other fields, it is null when its key is missing,
     * which is not the same as false.
     */
    @Json(name = "aslFeeApplied")
    var aslFeeApplied: Boolean? = null

    @Json(name = "totalTaxesOnPPOIB")
    var totalTaxesOnPPOIB: BigDecimal? = null
}
