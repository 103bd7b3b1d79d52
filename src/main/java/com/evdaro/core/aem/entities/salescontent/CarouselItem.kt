/*
 * Holds one carousel entry's key, image, title and action fields.
 */
package com.evdaro.core.aem.entities.salescontent

data class CarouselItem(
    val key: String,
    val image: String,
    val title: String,
    val actionType: String,
    val actionUri: String
)
