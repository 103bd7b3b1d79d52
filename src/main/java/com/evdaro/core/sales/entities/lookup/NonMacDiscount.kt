/*
 * Holds one discount offer read from JSON by Moshi: display text, coupon codes, amount, type and
 * two ordering values, priority and displayPriority, every one nullable and null until set.
 */
package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json
import java.io.Serializable
import java.math.BigDecimal

class NonMacDiscount : Serializable {
    @Json(name = "title")
    var title: String? = null

    @Json(name = "description")
    var description: String? = null

    @Json(name = "instructions")
    var instructions: String? = null

    @Json(name = "couponCodes")
    var couponCodes: List<String>? = null

    @Json(name = "discountAmount")
    var discountAmount: BigDecimal? = null

    @Json(name = "priority")
    var priority: Int? = null

    @Json(name = "discountType")
    var discountType: DiscountType? = null

    @Json(name = "legalese")
    var legalese: String? = null

    @Json(name = "discountId")
    var discountId: String? = null

    @Json(name = "duration")
    var duration: Int? = null

    @Json(name = "dynamicpromo")
    var dynamicPromo: String? = null

    @Json(name = "modalcta")
    var modalCta: String? = null

    @Json(name = "dynamicpromoiconimagepath")
    var dynamicPromoIconImagepath: String? = null

    @Json(name = "dynamicpromotitle")
    var dynamicPromoTitle: String? = null

    @Json(name = "displayPriority")
    var displayPriority: Int? = null

    enum class DiscountType {
        @Json(name = "INSTANT") INSTANT,
        @Json(name = "SAVE_LATER") SAVE_LATER,
        UNKNOWN
    }
}
