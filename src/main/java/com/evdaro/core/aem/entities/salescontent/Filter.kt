/*
 * Holds one filter option's key, image path and display title.
 */
package com.evdaro.core.aem.entities.salescontent

data class Filter(
    val key: String,
    val image: String,
    val title: String
)
