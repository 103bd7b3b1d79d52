/*
 * Holds a titled list of action items grouped as one section.
 */
package com.evdaro.core.aem.entities

data class ActionSection(
    val title: String,
    val items: List<ActionItem>
)
