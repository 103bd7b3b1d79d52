/*
 * Immutable holder of the order agreements for an auto upgrade.
 */
package com.evdaro.core.sales.entities

data class AutoUpgradeAgreements(
        val agreements : List<OrderAgreement>
)
