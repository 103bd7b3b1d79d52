package com.evdaro.core.aem.entities.salescontent

import com.squareup.moshi.Json as g_2

data class OrderConfirmation (
        @g_2(name = "id") val id: String = "Order Confirmation",
        @g_2(name = "paymentmethodlabeltext") val paymentmethodlabeltext: String = "Payment method",
        @g_2(name = "bopuisSpecificMessageText") val bopuisSpecificMessageText: String = "Thank you for ordering! We look forward to seeing you at your appointment. Your confirmation will be emailed to",
        @g_2(name = "estimatedmonthlybillforMonths2_6") val estimatedmonthlybillforMonths2_6: String = "Months 2-6",
        @g_2(name = "orderdetailsheader") val orderdetailsheader: String = "Order Details",
        @g_2(name = "upgradeconfirmationdescription") val upgradeconfirmationdescription: String = "Thank you for ordering! Your new device is on its way. A confirmation email has been sent to",
        @g_2(name = "tmoSimCardDescription") val tmoSimCardDescription: String = "You will receive your T-Mobile SIM since you signed up to use the T-Mobile Network",
        @g_2(name = "tradeincontent") val tradeincontent: String = "After you complete your purchase we\\\\u2019ll mail you a return kit so you can send us your current device in good condition within 30 days.\\\\r\\\\n\\\\r\\\\n1. Make sure to unlock your phone and turn off \\\\\\\"Find my iPhone\\\\\\\", clear all data and turn it off before returning. \\\\r\\\\n\\\\r\\\\n2. Once you activate your new phone, you have 30 days to return your trade-in device in good condition. (Note: it must power on and off, have no missing pieces, broken parts or cracks on the screen.)\\\\r\\\\n\\\\r\\\\n3. The device credit will not be applied, if we do not receive your trade-in device within the allotted time in good condition.",
        @g_2(name = "bopuisYourAppointmentLabel") val bopuisYourAppointmentLabel: String = "Your appointment:",
        @g_2(name = "paymentamountlabeltext") val paymentamountlabeltext: String = "Amount",
        @g_2(name = "tmoSimCardText") val tmoSimCardText: String = "Includes FREE T-Mobile SIM Card",
        @g_2(name = "estimatedmonthlybillforMonths7_18") val estimatedmonthlybillforMonths7_18: String = "Months 7-18",
        @g_2(name = "bopuisDirectionsLabel") val bopuisDirectionsLabel: String = "Directions",
        @g_2(name = "tradeinheader") val tradeinheader: String = "How to trade in your phone",
        @g_2(name = "shippingmethodlabeltext") val shippingmethodlabeltext: String = "Shipping method",
        @g_2(name = "confirmationlabeltext") val confirmationlabeltext: String = "Confirmation",
        @g_2(name = "bopuisPickupLocationLabel") val bopuisPickupLocationLabel: String = "Pickup location",
        @g_2(name = "bopuisGetDriversLicenseAndPayment") val bopuisGetDriversLicenseAndPayment: String = "Don\\\\u2019t forget your drivers license and payment.",
        @g_2(name = "bopuisAddToCalanderStoreAppointmentTitle") val bopuisAddToCalanderStoreAppointmentTitle: String = "Brightline Store appointment",
        @g_2(name = "bopuisAppointmentInformationTitle") val bopuisAppointmentInformationTitle: String = "APPOINTMENT INFORMATION",
        @g_2(name = "paymentsuccessfultext") val paymentsuccessfultext: String = "Payment Successful",
        @g_2(name = "bopuisAddToCalanderLabel") val bopuisAddToCalanderLabel: String = "Add to calender",
        @g_2(name = "tmoSimCardImage") val tmoSimCardImage: String = "/dummy/image.png",
        @g_2(name = "serviceNextStepsLabel") val serviceNextStepsLabel: String = "Services Next Steps",
        @g_2(name = "servicesnextstepsheader") val servicesnextstepsheader: String = "Service terms",
        @g_2(name = "promoinformationheader") val promoinformationheader: String = "Promotions and discounts",
        @g_2(name = "paidTodayLabelText") val paidTodayLabelText: String = "Paid Today",
        @g_2(name = "dueMonthlyLabelText") val dueMonthlyLabelText: String = "Due Monthly",
        @g_2(name = "orderEmailLabelText") val orderEmailLabelText: String = "You'll receive the full order details in your email. You can check your order status here anytime"
)
