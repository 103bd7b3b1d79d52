/*
 * One entry of the protection page's options list; Moshi fills each field from its JSON key,
 * otherwise null.
 */
package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import java.io.Serializable

data class ProtectionOption(
    @Json(name = "image")
    val image: String?=null,
    @Json(name = "imageTitle")
    val title: String?=null,
    @Json(name = "optionUrl")
    val url: String?=null,
    @Json(name = "altTag")
    val alt: String?=null
): Serializable
