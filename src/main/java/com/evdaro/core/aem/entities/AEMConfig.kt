/*
 * Carries one remote configuration payload of support and account links, feature switches and
 * calendar settings, with each Moshi @Json name mapping a snake_case or mixed-case JSON key onto a
 * Kotlin property. Every constructor parameter has a default, so an instance can be built from any
 * subset of values, and one derived flag combines two of the switches.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * Unset strings default to empty, and booleans default to false except autoUpgradeDefault, which
 * defaults to true. iconicFaqUrl is the only nullable field and defaults to null. Both calendar
 * dates default to LocalDate.now(), which is evaluated each time an instance is built without
 * them, so two such instances built on different days are not equal. In ntmDnsUrl, the escaped
 * dollar keeps the placeholder as literal text rather than Kotlin string interpolation. As a data
 * class, equals, hashCode, copy and toString cover only these constructor properties.
 */
data class AEMConfig(
    @Json(name = "support_account_billing_url") val supportAccountBillingUrl: String = "",
    @Json(name = "support_connectivity_url") val supportConnectivityUrl: String = "",
    @Json(name = "support_device_url") val supportDeviceUrl: String = "",
    @Json(name = "support_international_url") val supportInternationalUrl: String = "",
    @Json(name = "version_num") val versionNum: String = "",
    @Json(name = "soft_version_num") val softVersionNumber: String = "",
    @Json(name = "sprintLocationSDKstatus") val sprintLocationSDKstatus: Boolean = false,
    @Json(name = "ASL_Value") val aslValue: String = "",
    @Json(name = "enable_forgot_unpw") val enableForgotUnpw: Boolean = false,
    @Json(name = "auto_upgrade_default") val autoUpgradeDefault: Boolean = true,
    @Json(name = "sales_terms_url") val salesTermsUrl: String = "",
    @Json(name = "esign_terms_url") val eSignTermsUrl: String = "",
    @Json(name = "shop_url") val shopUrl: String = "",
    @Json(name = "account_register_url") val accountRegisterUrl: String = "",
    @Json(name = "account_forgot_username_url") val accountForgotUsernameUrl: String = "",
    @Json(name = "account_forgot_password_url") val accountForgotPasswordUrl: String = "",
    @Json(name = "sprint_search_url") val sprintSearchUrl: String = "",
    @Json(name = "privacy_policy_url") val privacyPolicyUrl: String = "",
    @Json(name = "use_flex_buy_in_full") val useFlexBuyInFull: Boolean = false,
    @Json(name = "federal_faq_url") val federalLoginFaqUrl: String = "",
    @Json(name = "priority_status_live") val isPriorityStatusLive: Boolean = false,
    @Json(name = "pre_order_live") val isPreorderLive: Boolean = false,
    @Json(name = "iconic_faq_url") val iconicFaqUrl: String? = null,
    @Json(name = "enable_async_chat") val enableAsyncChat: Boolean = false,
    @Json(name = "disable_payment_arrangements") val disablePaymentArrangements: Boolean = false,
    @Json(name = "imo_enabled") val imoEnabled: Boolean = false,
    @Json(name = "mag_pgw_sprint_url") val magPGWSprintUrl: String = "",
    @Json(name = "mag_pgw_tmo_url") val magPGWTMOUrl: String = "",
    @Json(name = "ntm_privacy_policy_url") val ntmPrivacyPolicyUrl: String = "https://www.partner.example/privacy-center/our-practices/privacy-policy",
    @Json(name = "ntm_privacy_center_url") val ntmPrivacyCenterUrl: String = "https://www.partner.example/privacy-center",
    @Json(name = "ntm_dns_url") val ntmDnsUrl: String = "https://www.partner.example/dns?Brand=Carrier&Site=Sell_Web&Origin_URL=https://www.carrier.example&LocaldoNotSellSetting=\${dns}",
    @Json(name = "adobe_app_id") val adobeAppId: String = "",
    @Json(name = "ps_calendar_event_title") val psCalendarEventTitle: String = "Complete MyCarrier Priority Status Pre-Order",
    @Json(name = "ps_calendar_start_date") val psCalendarStartDate: LocalDate = LocalDate.now(),
    @Json(name = "ps_calendar_end_date") val psCalendarEndDate: LocalDate = LocalDate.now(),
    @Json(name = "storeDetailsMessage") val storeDetailsMessage: String = "",
    @Json(name = "streaming_redirect") val streamingConversionUrl: String = "https://www.carrier.example/en/support/solutions/device/partner-network-experience.html",
    @Json(name = "tfb_streaming") val tfbStreamingConversionUrl: String = "https://www.partner.example"
) {
    // This value is recomputed on every read and is not stored, so it is left out of equals and
    // copy. For example, isPriorityStatusLive false and isPreorderLive true gives true, while both
    // false gives false.
    val isIconicActive: Boolean
        get() = isPriorityStatusLive || isPreorderLive
}
