/*
 * Holds the display text for an order confirmation screen as one immutable value that Moshi builds
 * from a JSON content payload. Every property is a non-null String whose JSON key, set by @Json,
 * matches the property name exactly, so renaming a property in Kotlin leaves the key read from the
 * payload unchanged. Each property has an English default, so the class also works with no payload
 * at all: calling the constructor with no arguments yields the full set of built-in labels.
 * Callers read the properties directly, and no shared state or call order is involved.
 */
package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json

/**
 * With Moshi's Kotlin adapters, a key missing from the JSON keeps its default and a present key
 * replaces it, so {"orderdetailsheader":"Details"} gives orderdetailsheader "Details" while
 * paidTodayLabelText stays "Paid Today". An explicit JSON null for any of these non-null fields
 * does not fall back to the default, because those adapters reject it with a JsonDataException.
 * Keys that match no property are skipped. As a data class, copy(paidTodayLabelText = "Due now")
 * swaps one label and keeps the rest, and two instances with equal strings compare equal.
 */
data class OrderConfirmation (
        @Json(name = "id") val id: String = "Order Confirmation",
        @Json(name = "paymentmethodlabeltext") val paymentmethodlabeltext: String = "Payment method",
        @Json(name = "bopuisSpecificMessageText") val bopuisSpecificMessageText: String = "Thank you for ordering! We look forward to seeing you at your appointment. Your confirmation will be emailed to",
        @Json(name = "estimatedmonthlybillforMonths2_6") val estimatedmonthlybillforMonths2_6: String = "Months 2-6",
        @Json(name = "orderdetailsheader") val orderdetailsheader: String = "Order Details",
        @Json(name = "upgradeconfirmationdescription") val upgradeconfirmationdescription: String = "Thank you for ordering! Your new device is on its way. A confirmation email has been sent to",
        @Json(name = "tmoSimCardDescription") val tmoSimCardDescription: String = "You will receive your T-Mobile SIM since you signed up to use the T-Mobile Network",
        @Json(name = "tradeincontent") val tradeincontent: String = "After you complete your purchase we\\\\u2019ll mail you a return kit so you can send us your current device in good condition within 30 days.\\\\r\\\\n\\\\r\\\\n1. Make sure to unlock your phone and turn off \\\\\\\"Find my iPhone\\\\\\\", clear all data and turn it off before returning. \\\\r\\\\n\\\\r\\\\n2. Once you activate your new phone, you have 30 days to return your trade-in device in good condition. (Note: it must power on and off, have no missing pieces, broken parts or cracks on the screen.)\\\\r\\\\n\\\\r\\\\n3. The device credit will not be applied, if we do not receive your trade-in device within the allotted time in good condition.",
        @Json(name = "bopuisYourAppointmentLabel") val bopuisYourAppointmentLabel: String = "Your appointment:",
        @Json(name = "paymentamountlabeltext") val paymentamountlabeltext: String = "Amount",
        @Json(name = "tmoSimCardText") val tmoSimCardText: String = "Includes FREE T-Mobile SIM Card",
        @Json(name = "estimatedmonthlybillforMonths7_18") val estimatedmonthlybillforMonths7_18: String = "Months 7-18",
        @Json(name = "bopuisDirectionsLabel") val bopuisDirectionsLabel: String = "Directions",
        @Json(name = "tradeinheader") val tradeinheader: String = "How to trade in your phone",
        @Json(name = "shippingmethodlabeltext") val shippingmethodlabeltext: String = "Shipping method",
        @Json(name = "confirmationlabeltext") val confirmationlabeltext: String = "Confirmation",
        @Json(name = "bopuisPickupLocationLabel") val bopuisPickupLocationLabel: String = "Pickup location",
        @Json(name = "bopuisGetDriversLicenseAndPayment") val bopuisGetDriversLicenseAndPayment: String = "Don\\\\u2019t forget your drivers license and payment.",
        @Json(name = "bopuisAddToCalanderStoreAppointmentTitle") val bopuisAddToCalanderStoreAppointmentTitle: String = "Brightline Store appointment",
        @Json(name = "bopuisAppointmentInformationTitle") val bopuisAppointmentInformationTitle: String = "APPOINTMENT INFORMATION",
        @Json(name = "paymentsuccessfultext") val paymentsuccessfultext: String = "Payment Successful",
        @Json(name = "bopuisAddToCalanderLabel") val bopuisAddToCalanderLabel: String = "Add to calender",
        @Json(name = "tmoSimCardImage") val tmoSimCardImage: String = "/dummy/image.png",
        @Json(name = "serviceNextStepsLabel") val serviceNextStepsLabel: String = "Services Next Steps",
        @Json(name = "servicesnextstepsheader") val servicesnextstepsheader: String = "Service terms",
        @Json(name = "promoinformationheader") val promoinformationheader: String = "Promotions and discounts",
        @Json(name = "paidTodayLabelText") val paidTodayLabelText: String = "Paid Today",
        @Json(name = "dueMonthlyLabelText") val dueMonthlyLabelText: String = "Due Monthly",
        @Json(name = "orderEmailLabelText") val orderEmailLabelText: String = "You'll receive the full order details in your email. You can check your order status here anytime"
)
