/*
 * Groups four color strings: background, title, subtitle and accessory image.
 */
package com.evdaro.core.cta.entities

data class Style(
    val backgroundColor: String,
    val titleColor: String,
    val subTitleColor: String,
    val accessoryImageColor: String,
)
