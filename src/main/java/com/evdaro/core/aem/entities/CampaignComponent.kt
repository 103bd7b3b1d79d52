/*
 * Holds one campaign component's texts, image, link, key, button and bullet list; every field is
 * nullable and defaults to null when not supplied.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json

data class CampaignComponent(
    val componentId: String? = null,
    val overviewText3: String? = null,
    val image: String? = null,
    val overviewText2: String? = null,
    val headerText: String? = null,
    val descriptionBullets: List<BulletText>? = null,
    val overviewText1: String? = null,
    val linkText: String? = null,
    val link: String? = null,
    val key: String? = null,
    val button: String? = null
) {
    /**
     * Unlike the outer fields, text, subText and icon are non-null and have no defaults.
     */
    data class BulletText(
        @Json(name = "text") val text: String,
        @Json(name = "subText") val subText: String,
        @Json(name = "icon") val icon: String
    )
}
