/*
 * Holds an id, template id and title, plus a style that may be null.
 */
package com.evdaro.core.cta.entities

data class UpgradeButtonComponent(
    val id: String,
    val templateId: String,
    val title: String,
    val style: UpgradeButtonStyle?,
)
