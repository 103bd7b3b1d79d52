package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Device protection page model
 */
data class ProtectDeviceResponse(
    @Json(name = "yournewphoneheader")
    val protectionPageHeader: String?=null,
    @Json(name = "selectprotectionheader")
    val selectProtectionOption: String?=null,
    @Json(name = "priceaddendum")
    val priceAddendum: String?=null,
    @Json(name = "selectOptionLabel")
    val selectOptionLabel: String?=null,
    /**skip Protection Labels*/
    @Json(name = "skipProtectionLabel")
    val skipProtectionLabel: String?=null,
    @Json(name = "continueWithProtection")
    val continueWithProtection: String?=null,
    @Json(name = "continueWithoutProtection")
    val continueWithoutProtection: String?=null,
    /** for Protect Device Option   */
    @Json(name = "protection-title")
    val protectionTitle: String?=null,
    @Json(name = "logoImage")
    val protectionLogo: String?=null,
    @Json(name = "options")
    val protectionOptions: List<ProtectionOption>?,
    /**for price comparison layout*/
    @Json(name = "declineTitle")
    val declineTitle: String?=null,
    @Json(name = "decline-subtitle")
    val declineSubtitle: String?=null,
    @Json(name = "declineDescription")
    val declineDescription: String?=null,
    @Json(name = "declineColumnOneImage")
    val firstColumnImage: String?=null,
    @Json(name = "declineColumnOneImageAltText")
    val firstColumnImageAlt: String?=null,
    @Json(name = "decline-col1-text")
    val firstColumnText: String?=null,
    @Json(name = "decline-col2-image")
    val secondColumnImage: String?=null,
    @Json(name = "decline-col2-alt")
    val secondColumnImageAlt: String?=null,
    @Json(name = "declineColumnTwoText")
    val secondColumnText: String?=null,
    @Json(name = "declineOptions")
    val protectionPriceComparison: List<PriceComparisonItem>?,
    /**
     * Disclaimer text
     */
    @Json(name = "disclaimerText")
    val disclaimerText: String?=null,
    @Json(name = "programPopupTitleText")
    val disclosureTitle: String?=null,
    @Json(name = "programPopupDescText")
    val disclosureDescription: String?=null,
    @Json(name = "serviceshortdescription")
    val protectionSlogan: String?=null

): Serializable
