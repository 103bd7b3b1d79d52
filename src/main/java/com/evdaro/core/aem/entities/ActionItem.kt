/*
 * Describes one action entry, with Moshi mapping some JSON keys onto differently named properties,
 * plus enums for its id and type. Each instance can be checked against a user role and reports the
 * telephony features its type needs. makeEmpty builds a blank placeholder.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import com.evdaro.core.util.telephony.TelephonyFeature
import java.util.Locale

data class ActionItem(
    val id: ActionItemId = ActionItemId.DEFAULT_VALUE,
    val title: String = "",
    @Json(name = "subtitle")
    val subTitle: String?,
    @Json(name = "minimumAppVersion")
    val minVersion: String? = null,
    val actionType: ActionItemType = ActionItemType.DEFAULT_VALUE,
    val actionUri: String = "",
    val icon: String = "",
    val actionUriExtra: String?,
    val analyticsId: String = "",
    val color: String = "",
    val expiration: String = "",
    val rank: String = "",
    @Json(name = "requireLogin")
    val isRequireLogin: Boolean = false,
    @Json(name = "authenticate")
    val isTFA: Boolean = false,
    val userRoles: List<String>? = null
) {
    companion object {
        /**
         * subTitle and actionUriExtra have no defaults, so they must be supplied here. minVersion
         * becomes an empty string rather than the constructor's null, while the flags and
         * userRoles keep their defaults.
         */
        fun makeEmpty(): ActionItem {
            return ActionItem(
                id = ActionItemId.DEFAULT_VALUE,
                title = "",
                subTitle = "",
                minVersion = "",
                actionType = ActionItemType.DEFAULT_VALUE,
                actionUri = "",
                icon = "",
                actionUriExtra = "",
                analyticsId = "",
                color = "",
                expiration = "",
                rank = ""
            )
        }
    }

    enum class ActionItemId {
        PLANS_SERVICES,
        PROFILE,
        FLEX_PREFERENCE,
        FAQ_FLEX_LEASE,
        FAQ_LOAN,
        FAQ_LEASE,
        FIND_MORE,
        AGREEMENT,
        WEB20,
        LIMITS_PERMISSIONS,
        MANAGE_ORDERS,
        REFERRAL_PROGRAM,
        IB_PPO,
        BUY_CONTRACT,
        UPGRADE_BTN,
        PURCHASE_CONTRACT,
        CART_BTN,
        VIEW_BILL_BTN,
        ADD_DEVICE_BTN,
        ADD_FAMILY_BTN,
        VIEW_ALL_CONTRACTS,
        GET_DEVICE_UPGRADE_BTN,
        PRE_ORDER_UPGRADE,
        GET_READY_UPGRADE,
        PS_CHG_RESERVATION,
        EARLY_UPGRADE_BTN,
        JUMP_INTENT_BTN,
        FULLPRICE_UPGRADE_BTN,
        PLANS_ADDONS,
        VIEW_AGREEMENT,
        PURCHASE_OPTIONS,
        PS_RESERVE_NOTIFICATION,
        RESERVED_SUB,
        VIDEO_CHOICE_MANAGE,
        VIDEO_CHOICE_SIGNUP,
        AUTOPAY_ENROLL,
        AUTOPAY_MANAGE,
        PAYMENT_METHOD_ADD,
        PAYMENT_METHOD_MANAGE,
        PAYMENT_ACTIVITY,
        BILL,
        EBILL,
        SCHEDULED_PAYMENTS,
        ENROLL_EBILL,
        MANAGE_EBILL,
        DATA_LIMITS,
        USAGE_KEY,
        PREVIOUS_USAGE,
        REPORT_ISSUE,
        TEPPLUS,
        CHAT,
        CALL,
        CONTACT,
        CONTACT_EARLYLIFE,
        CALL_CARE,
        CALL_TELESALES,
        CONTACT_CALL,
        CONTACT_OUTBOUND,
        CONTACT_INTERCEPT,
        CONTACT_INTERCEPT_EARLYLIFE,
        CONTACT_INTERCEPT_CALL,
        CONTACT_INTERCEPT_OUTBOUND,
        CONTACT_INTERCEPT_EMAIL,
        PINPOINT_ISSUE,
        SERVICE_CREDIT,
        DEFAULT_VALUE,
        TECH_EXPERT,
        CALL_TECH_EXPERT,
        DIAGNOSTICS_APP,
        COMMUNITY,
        FIND_STORE
    }

    /**
     * Moshi's enum adapter matches by constant name unless annotated, so these lowercase names
     * match the type strings exactly as sent.
     */
    enum class ActionItemType {
        internal, external, webview, webview20, sms, call, DEFAULT_VALUE
    }

    /**
     * A null or empty role list places no restriction. Otherwise only the argument is lowercased,
     * using the device locale, so stored roles must already be lowercase. With roles ["admin"],
     * "Admin" passes, but roles ["Admin"] match no input.
     */
    fun isValidForRole(roleName: String): Boolean {
        return if (!userRoles.isNullOrEmpty()) userRoles.contains(roleName.lowercase(Locale.getDefault())) else true
    }

    /**
     * Computed once at construction: call needs CALL, sms needs SMS, and every other type needs
     * nothing. As a body property it is left out of equals, hashCode and toString.
     */
    val requiredTelephonyFeatures = when (actionType) {
        ActionItemType.call -> listOf(TelephonyFeature.CALL)
        ActionItemType.sms -> listOf(TelephonyFeature.SMS)
        else -> emptyList()
    }
}
