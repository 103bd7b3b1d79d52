/*
 * Wraps a list of auto-upgrade device templates in one immutable value.
 */
package com.evdaro.core.sales.entities

data class AutoUpgradeDeviceTemplates(
    val autoUpgradeDeviceTemplates: List<AutoUpgradeDeviceTemplate>
)
