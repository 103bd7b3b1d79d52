package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2
import org.threeten.bp.LocalDate

/**
 * Missing values default to "" rather than null, except iconicFaqUrl, so callers test URLs for
 * emptiness. The \${dns} in ntmDnsUrl is escaped, so the literal placeholder text is kept rather
 * than interpolated. LocalDate.now() is evaluated per construction, so both calendar dates default
 * to the device's current date and start equals end. autoUpgradeDefault is the only flag that
 * defaults to true.
 */
data class AEMConfig(
    @g_2(name = "support_account_billing_url") val supportAccountBillingUrl: String = "",
    @g_2(name = "support_connectivity_url") val supportConnectivityUrl: String = "",
    @g_2(name = "support_device_url") val supportDeviceUrl: String = "",
    @g_2(name = "support_international_url") val supportInternationalUrl: String = "",
    @g_2(name = "version_num") val versionNum: String = "",
    @g_2(name = "soft_version_num") val softVersionNumber: String = "",
    @g_2(name = "sprintLocationSDKstatus") val sprintLocationSDKstatus: Boolean = false,
    @g_2(name = "ASL_Value") val aslValue: String = "",
    @g_2(name = "enable_forgot_unpw") val enableForgotUnpw: Boolean = false,
    @g_2(name = "auto_upgrade_default") val autoUpgradeDefault: Boolean = true,
    @g_2(name = "sales_terms_url") val salesTermsUrl: String = "",
    @g_2(name = "esign_terms_url") val eSignTermsUrl: String = "",
    @g_2(name = "shop_url") val shopUrl: String = "",
    @g_2(name = "account_register_url") val accountRegisterUrl: String = "",
    @g_2(name = "account_forgot_username_url") val accountForgotUsernameUrl: String = "",
    @g_2(name = "account_forgot_password_url") val accountForgotPasswordUrl: String = "",
    @g_2(name = "sprint_search_url") val sprintSearchUrl: String = "",
    @g_2(name = "privacy_policy_url") val privacyPolicyUrl: String = "",
    @g_2(name = "use_flex_buy_in_full") val useFlexBuyInFull: Boolean = false,
    @g_2(name = "federal_faq_url") val federalLoginFaqUrl: String = "",
    @g_2(name = "priority_status_live") val isPriorityStatusLive: Boolean = false,
    @g_2(name = "pre_order_live") val isPreorderLive: Boolean = false,
    @g_2(name = "iconic_faq_url") val iconicFaqUrl: String? = null,
    @g_2(name = "enable_async_chat") val enableAsyncChat: Boolean = false,
    @g_2(name = "disable_payment_arrangements") val disablePaymentArrangements: Boolean = false,
    @g_2(name = "imo_enabled") val imoEnabled: Boolean = false,
    @g_2(name = "mag_pgw_sprint_url") val magPGWSprintUrl: String = "",
    @g_2(name = "mag_pgw_tmo_url") val magPGWTMOUrl: String = "",
    @g_2(name = "ntm_privacy_policy_url") val ntmPrivacyPolicyUrl: String = "https://www.partner.example/privacy-center/our-practices/privacy-policy",
    @g_2(name = "ntm_privacy_center_url") val ntmPrivacyCenterUrl: String = "https://www.partner.example/privacy-center",
    @g_2(name = "ntm_dns_url") val ntmDnsUrl: String = "https://www.partner.example/dns?Brand=Carrier&Site=Sell_Web&Origin_URL=https://www.carrier.example&LocaldoNotSellSetting=\${dns}",
    @g_2(name = "adobe_app_id") val adobeAppId: String = "",
    @g_2(name = "ps_calendar_event_title") val psCalendarEventTitle: String = "Complete MyCarrier Priority Status Pre-Order",
    @g_2(name = "ps_calendar_start_date") val psCalendarStartDate: LocalDate = LocalDate.now(),
    @g_2(name = "ps_calendar_end_date") val psCalendarEndDate: LocalDate = LocalDate.now(),
    @g_2(name = "storeDetailsMessage") val storeDetailsMessage: String = "",
    @g_2(name = "streaming_redirect") val streamingConversionUrl: String = "https://www.carrier.example/en/support/solutions/device/partner-network-experience.html",
    @g_2(name = "tfb_streaming") val tfbStreamingConversionUrl: String = "https://www.partner.example"
) {
    // Declared outside the constructor, so it is left out of equals, hashCode, toString and copy,
    // and it is recomputed on each read. It is true when either flag is set: priority status false
    // with pre-order true gives true.
    val isIconicActive: Boolean
        get() = isPriorityStatusLive || isPreorderLive
}
