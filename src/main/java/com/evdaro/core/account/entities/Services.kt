/*
 * Groups services into account-level and subscription-level lists; either list may be null rather
 * than empty.
 */
package com.evdaro.core.account.entities

import org.threeten.bp.LocalDate

data class Services(
    val accountLevelServices: List<Service>?,
    val subscriptionLevelServices: List<Service>?,
    val inFlightWiFiSOCs: List<String>? = null,
    val isTEPEnabled: Boolean = false
) {
    /**
     * Only description and startDate may be null.
     */
    data class Service(val socCode: String,
        val name: String, val charge: String, val description: String?,val startDate: LocalDate?)
}
