/*
 * Wraps a page map as string properties keyed by property name, with fallbacks for the first
 * three.
 */
package com.evdaro.core.aem.entities

/**
 * Data class representation of a LeasePurchasePage.
 */
data class LeasePurchasePage(private val map: Map<String, Any?>) {
    /**
     * A fallback applies only when the key is missing. A map without startDateLabel yields
     * "Contract Start Date", but mapping it to null yields null.
     */
    val componentId: String? by map.withDefault { "leasePurchase" }
    val taxInfoLabel: String? by map.withDefault { "" }
    val startDateLabel: String? by map.withDefault { "Contract Start Date" }
    /**
     * Properties from here on have no fallback, so reading one with a missing key throws
     * NoSuchElementException.
     */
    val termLabel: String? by map
    val installmentAmountLabel: String? by map
    val financeAmountDependentLine: String? by map
    val endDateLabel: String? by map
    val totalFinanceAmountLabel: String? by map
    val confirmLabel: String? by map
    val id: String? by map
    val financeAmountMainLine: String? by map
    val emailLabel: String? by map
    val activateLabel: String? by map
}
