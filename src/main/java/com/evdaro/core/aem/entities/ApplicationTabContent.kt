/*
 * Describes one tab by its id, title and action sections, plus content groups that may be null.
 */
package com.evdaro.core.aem.entities

data class ApplicationTabContent(
    val id: TabId,
    val title: String,
    val sections: List<ActionSection>,
    val contents: List<ContentItems>?
) {
    companion object {
        /**
         * Adding this suffix to billing or support gives the names billing_intercept or
         * support_intercept.
         */
        const val SUFIX_INTERCEPT = "_intercept"
    }

    enum class TabId {
        account,
        billing,
        usage,
        support,
        billing_intercept,
        support_intercept,
        unknown
    }
}
