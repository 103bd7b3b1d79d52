package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * Device protection page model
 */
data class ProtectDeviceResponse(
    @g_2(name = "yournewphoneheader")
    val protectionPageHeader: String?=null,
    @g_2(name = "selectprotectionheader")
    val selectProtectionOption: String?=null,
    @g_2(name = "priceaddendum")
    val priceAddendum: String?=null,
    @g_2(name = "selectOptionLabel")
    val selectOptionLabel: String?=null,
    /**skip Protection Labels*/
    @g_2(name = "skipProtectionLabel")
    val skipProtectionLabel: String?=null,
    @g_2(name = "continueWithProtection")
    val continueWithProtection: String?=null,
    @g_2(name = "continueWithoutProtection")
    val continueWithoutProtection: String?=null,
    /** for Protect Device Option   */
    @g_2(name = "protection-title")
    val protectionTitle: String?=null,
    @g_2(name = "logoImage")
    val protectionLogo: String?=null,
    @g_2(name = "options")
    val protectionOptions: List<ProtectionOption>?,
    /**for price comparison layout*/
    @g_2(name = "declineTitle")
    val declineTitle: String?=null,
    @g_2(name = "decline-subtitle")
    val declineSubtitle: String?=null,
    @g_2(name = "declineDescription")
    val declineDescription: String?=null,
    @g_2(name = "declineColumnOneImage")
    val firstColumnImage: String?=null,
    @g_2(name = "declineColumnOneImageAltText")
    val firstColumnImageAlt: String?=null,
    @g_2(name = "decline-col1-text")
    val firstColumnText: String?=null,
    @g_2(name = "decline-col2-image")
    val secondColumnImage: String?=null,
    @g_2(name = "decline-col2-alt")
    val secondColumnImageAlt: String?=null,
    @g_2(name = "declineColumnTwoText")
    val secondColumnText: String?=null,
    @g_2(name = "declineOptions")
    val protectionPriceComparison: List<PriceComparisonItem>?,
    /**
     * Disclaimer text
     */
    @g_2(name = "disclaimerText")
    val disclaimerText: String?=null,
    @g_2(name = "programPopupTitleText")
    val disclosureTitle: String?=null,
    @g_2(name = "programPopupDescText")
    val disclosureDescription: String?=null,
    @g_2(name = "serviceshortdescription")
    val protectionSlogan: String?=null

): Serializable
