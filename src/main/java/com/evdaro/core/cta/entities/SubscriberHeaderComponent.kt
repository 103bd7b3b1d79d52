/*
 * Pairs an id and template id with the Boolean switchTitleSubTitle.
 */
package com.evdaro.core.cta.entities

data class SubscriberHeaderComponent(
    val id: String,
    val templateId: String,
    val switchTitleSubTitle: Boolean,
)
