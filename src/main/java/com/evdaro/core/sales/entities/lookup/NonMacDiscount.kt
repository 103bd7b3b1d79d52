package com.evdaro.core.sales.entities.lookup

import com.squareup.moshi.Json as g_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * Every field is nullable and starts as null, so callers must handle any value being absent.
 */
class NonMacDiscount : Serializable {
    @g_2(name = "title")
    var title: String? = null

    @g_2(name = "description")
    var description: String? = null

    @g_2(name = "instructions")
    var instructions: String? = null

    @g_2(name = "couponCodes")
    var couponCodes: List<String>? = null

    @g_2(name = "discountAmount")
    var discountAmount: BigDecimal? = null

    @g_2(name = "priority")
    var priority: Int? = null

    @g_2(name = "discountType")
    var discountType: DiscountType? = null

    @g_2(name = "legalese")
    var legalese: String? = null

    @g_2(name = "discountId")
    var discountId: String? = null

    @g_2(name = "duration")
    var duration: Int? = null

    /**
     * From here the annotation keys are all lowercase, unlike the property names; keep the key
     * spelling as written.
     */
    @g_2(name = "dynamicpromo")
    var dynamicPromo: String? = null

    @g_2(name = "modalcta")
    var modalCta: String? = null

    @g_2(name = "dynamicpromoiconimagepath")
    var dynamicPromoIconImagepath: String? = null

    @g_2(name = "dynamicpromotitle")
    var dynamicPromoTitle: String? = null

    @g_2(name = "displayPriority")
    var displayPriority: Int? = null

    enum class DiscountType {
        @g_2(name = "INSTANT") INSTANT,
        @g_2(name = "SAVE_LATER") SAVE_LATER,
        /**
         * UNKNOWN has no annotation name, unlike the other two constants.
         */
        UNKNOWN
    }
}
