package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

/**
 * Every parameter has a default, so ReviewPlanDetails() with no arguments yields complete fallback
 * text. Nothing here fills the {{numberOflines}} placeholder in lineCountMessage, so it stays
 * literal until replaced elsewhere. includesLabel keeps its trailing space, so text joined
 * directly after it stays separated.
 */
data class ReviewPlanDetails (
    @param:g_2(name = "id")  val id: String = "Review Plan Details",
    @param:g_2(name = "inYourCartLabel") val inYourCartLabel: String = "In Your Cart",
    @param:g_2(name = "futureDatePlanRemovalMessage") val futureDatePlanRemovalMessage: String = "Future dated plan will be overridden by the new plan change",
    @param:g_2(name = "priceAddendum") val priceAddendum: String = "/mo",
    @param:g_2(name = "lineDiscounts") val lineDiscounts: String = "Line Discounts",
    @param:g_2(name = "pickAPlanButton") val pickAPlanButton: String = "Pick a Plan",
    @param:g_2(name = "autoPlanDiscountLabel") val autoPlanDiscountLabel: String = "Autopay Plan Discount",
    @param:g_2(name = "reviewPlanChangesTitle") val reviewPlanChangesTitle: String = "Review Plan Changes",
    @param:g_2(name = "taxesAndFees") val taxesAndFees: String = "Taxes And Fees",
    @param:g_2(name = "includesLabel") val includesLabel: String = "Includes ",
    @param:g_2(name = "lineCountMessage") val lineCountMessage: String = "for {{numberOflines}} lines",
    @param:g_2(name = "planchangesTitle") val planchangesTitle: String = "Plan Changes",
    @param:g_2(name = "amountpendingLabel") val amountpendingLabel: String = "Amount Pending",
    @param:g_2(name = "autoPayDiscount") val autoPayDiscount: String = "Autopay discount",
    @param:g_2(name = "confirmButton") val confirmButton: String = "Confirm",
    @param:g_2(name = "planNotAssaignedMessage") val planNotAssaignedMessage: String = "Plan Not Assigned",
    @param:g_2(name = "reviewPlanChangeDescription") val reviewPlanChangeDescription: String = "Content team needs to provide content"
)
