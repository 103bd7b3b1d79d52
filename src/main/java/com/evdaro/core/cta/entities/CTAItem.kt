/*
 * Models one call-to-action item for Moshi JSON. Every field has a default, so an item can be
 * built with no arguments, and the JSON keys requireLogin and authenticate map to isRequireLogin
 * and isTFA.
 */
package com.evdaro.core.cta.entities

import com.squareup.moshi.Json

import com.evdaro.core.aem.entities.ActionItem

data class CTAItem(

    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,

    val actionType: ActionItem.ActionItemType = ActionItem.ActionItemType.DEFAULT_VALUE,
    val minVersion: String? = null,
    val actionUri: String? = null,
    val actionUriExtra: String? = null,
    val analyticsId: String? = null,

    val rank: String? = null,
    val color: String? = null,
    val expiration: String? = null,
    val userRoles: List<String>? = null,
    val campaignOperator: String? = null,
    val cleanupduration: String? = null,
    val icon: String? = null,
    val firstViewedDate: String? = null,

    @Json(name = "requireLogin") val isRequireLogin: Boolean = false,

    @Json(name = "authenticate")
    val isTFA: Boolean = false

) {
    /**
     * Only non-null is checked, so an empty title still passes. For example, title "" with
     * actionUri "x" is valid, but a null actionUri is not.
     */
    val isValid: Boolean get() {
        return title != null && actionUri != null
    }
}
