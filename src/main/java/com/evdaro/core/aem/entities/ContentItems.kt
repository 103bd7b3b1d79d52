/*
 * Groups action items under a title, and either may be null.
 */
package com.evdaro.core.aem.entities

data class ContentItems(val title: String?, val items: List<ActionItem>?) {
    companion object {
        /**
         * Builds an instance whose title and items are both null.
         */
        fun makeDefault() = ContentItems(null, null)
    }
}
