/*
 * Reads dashboard page text from a string-keyed map by property delegation: each property looks up
 * the key equal to its own name on every access.
 */
package com.evdaro.core.aem.entities

data class DashBoardPage(private val map: Map<String, Any>) {
    /**
     * A key read through withDefault yields the lambda's value when absent, e.g. a map without
     * "componentId" gives "Dashboard".
     */
    val componentId: String by map.withDefault { "Dashboard" }

    /**
     * Plain map delegation throws NoSuchElementException when the key is missing, and a non-String
     * value fails the cast on access.
     */
    val videoChoiceErrorPopupDescription: String by map

    val videoChoiceErrorPopupTitle: String by map

    val videoChoicePopupDescription: String by map

    val videoChoicePopupOkButton: String by map

    val videoChoicePopupResendLink: String by map

    /**
     * Missing migrated-user and hobbes labels read as empty strings rather than failing.
     */
    val tmoMigratedUserHeaderlabel: String by map.withDefault { "" }

    val tmoMigratedUserDescriptionlabel: String by map.withDefault { "" }
    val tmoMigratedUserLinklabel: String by map.withDefault { "" }

    val otherCarrierMigratedUserHeaderLabel: String by map.withDefault { "" }

    val otherCarrierMigratedUserDescriptionLabel: String by map.withDefault { "" }

    val hobbesHeaderLabel: String by map.withDefault { "" }

    val hobbesdetailedLabel: String by map.withDefault { "" }

    val hobbesLandingLink: String by map.withDefault { "" }

    val hobbesImageLabel: String by map.withDefault { "" }

    val videoChoicePopupTitle: String by map

    val dashboardJODMessage: String by map

    val dashboardJumpMessage: String by map

    val dashboardBecomeJumpEligibleMessage: String by map
}
