/*
 * Holds the text labels for a plan-review screen, parsed from JSON with Moshi, where each
 * constructor parameter is bound to the JSON key named in its annotation. Every parameter has a
 * default, so constructing the class without arguments gives built-in English text for each label.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

data class ReviewPlanDetails (
    @param:Json(name = "id")  val id: String = "Review Plan Details",
    @param:Json(name = "inYourCartLabel") val inYourCartLabel: String = "In Your Cart",
    @param:Json(name = "futureDatePlanRemovalMessage") val futureDatePlanRemovalMessage: String = "Future dated plan will be overridden by the new plan change",
    @param:Json(name = "priceAddendum") val priceAddendum: String = "/mo",
    @param:Json(name = "lineDiscounts") val lineDiscounts: String = "Line Discounts",
    @param:Json(name = "pickAPlanButton") val pickAPlanButton: String = "Pick a Plan",
    @param:Json(name = "autoPlanDiscountLabel") val autoPlanDiscountLabel: String = "Autopay Plan Discount",
    @param:Json(name = "reviewPlanChangesTitle") val reviewPlanChangesTitle: String = "Review Plan Changes",
    @param:Json(name = "taxesAndFees") val taxesAndFees: String = "Taxes And Fees",
    @param:Json(name = "includesLabel") val includesLabel: String = "Includes ",
    @param:Json(name = "lineCountMessage") val lineCountMessage: String = "for {{numberOflines}} lines",
    @param:Json(name = "planchangesTitle") val planchangesTitle: String = "Plan Changes",
    @param:Json(name = "amountpendingLabel") val amountpendingLabel: String = "Amount Pending",
    @param:Json(name = "autoPayDiscount") val autoPayDiscount: String = "Autopay discount",
    @param:Json(name = "confirmButton") val confirmButton: String = "Confirm",
    @param:Json(name = "planNotAssaignedMessage") val planNotAssaignedMessage: String = "Plan Not Assigned",
    @param:Json(name = "reviewPlanChangeDescription") val reviewPlanChangeDescription: String = "Content team needs to provide content"
)
