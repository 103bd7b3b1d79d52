/*
 * Lists sales flows and maps them to analytics and targeter labels; only UPGRADE and GROSS_ADD get
 * labels, and every other value yields an empty string.
 */
package com.evdaro.core.sales.entities

enum class FlowType {
    UPGRADE,
    GROSS_ADD,
    PROSPECT,
    CHANGE_PLAN,
    UNKNOWN;

    fun toAnalyticsString(): String {
        return when (this) {
            UPGRADE -> "Upgrade"
            GROSS_ADD -> "Gross Add"
            else -> ""
        }
    }

    fun toTargeterString(): String {
        return when (this) {
            UPGRADE -> "upg"
            GROSS_ADD -> "aal"
            else -> ""
        }

    }
}
