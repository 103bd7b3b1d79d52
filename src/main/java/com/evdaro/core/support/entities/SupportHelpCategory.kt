/*
 * Holds one help category's display name, icon name and content URL.
 */
package com.evdaro.core.support.entities

data class SupportHelpCategory(
        val categoryName: String,
        val iconName: String,
        val contentUrl: String
)
