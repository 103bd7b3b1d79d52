package com.evdaro.core.aem.entities

/**
 * AEM labels of the select-new-device component. Every text is a nullable String that defaults to null, so a
 * key missing from the JSON leaves it null and the class can be built with no arguments.
 */
data class SelectNewDeviceComponentProperties(
    val aboutAgreementHeaderPrefix: String? = null,
    val agreementContentSubTitle: String? = null,
    val agreementContentTitle: String? = null,
    val agreementOptionsHeader: String? = null,
    val continueButtonText: String? = null,
    val dealsHeader: String? = null,
    val deviceOverviewHeader: String? = null,
    val dueMonthlyLabelText: String? = null,
    val dueTodayLabelText: String? = null,
    val featureListHeader: String? = null,
    val financingOptionsDescription: String? = null,
    val financingOptionsDueMonthly: String? = null,
    val financingOptionsDueToday: String? = null,
    val financingOptionsOfferLabel: String? = null,
    val financingOptionsOfferMoreInfo: String? = null,
    val financingOptionsRecommended: String? = null,
    val financingOptionsSelectOffer: String? = null,
    val financingOptionsSelectionsTitle: String? = null,
    val financingOptionsTitle: String? = null,
    val keyFeaturesHeader: String? = null,
    val outOfStockText: String? = null,
    val pdpAddToCartBtn: String? = null,
    val pdpReviewsLbl: String? = null,
    val plansDetails: String? = null,
    val plansHeader: String? = null,
    val psChangeDeviceButton: String? = null,
    val psReserveLabel: String? = null,
    val sharedPlanMsg: String? = null,
    val tradeInContent: String? = null,
    val tradeInContentSubtitle: String? = null,
    val tradeInContentTitle: String? = null,
    val tradeInEsnLabel: String? = null,
    val tradeInHeader: String? = null,
    val tradeInInfoMessage: String? = null,
    val tradeInManufacturerLabel: String? = null,
    val tradeInModelLabel: String? = null,
    val tradeInNotAccepted: String? = null,
    val tradeInProviderLabel: String? = null
)
