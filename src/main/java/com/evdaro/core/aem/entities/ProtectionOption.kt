package com.evdaro.core.aem.entities

import com.squareup.moshi.Json as g_2
import java.io.Serializable

/**
 * Serializable so a ProtectDeviceResponse holding a list of these can be serialized.
 */
data class ProtectionOption(
    @g_2(name = "image")
    val image: String?=null,
    @g_2(name = "imageTitle")
    val title: String?=null,
    @g_2(name = "optionUrl")
    val url: String?=null,
    @g_2(name = "altTag")
    val alt: String?=null
): Serializable
