/*
 * Immutable number-setup options: an at-least-one-port-in flag, an optional required carrier, a
 * default NPA, and per-line rules keyed by uniqueID.
 */
package com.evdaro.core.sales.entities

data class NumberSetupOptions(
    val atleastOnePortInNeeded: Boolean,
    val requiredCarrier: String?,
    val defaultNPA: String,
    val subscriptionLineOptions: List<SubscriptionLineOption>
) {
    data class SubscriptionLineOption(
        val uniqueID: String,
        val isPortInMandatory: Boolean,
        val participatesInPortInDiscount: Boolean,
        val portInAllowed: Boolean?
    )
}
