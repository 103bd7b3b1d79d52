package com.evdaro.core.aem.entities

import com.squareup.moshi.Json
import com.evdaro.core.aem.entities.UpgradeComponent.ComponentType

/**
 * The upgrade page's AEM components, each read by UpgradeComponentAdapter from its ComponentType.
 * An empty page, as built with no arguments, finds no component: each find then returns
 * properties with every label left null, so screens still load.
 */
class UpgradePage(
    @Json(name = "components")
    val components: List<UpgradeComponent<*>?> = emptyList()
) {

    fun findUpgradeSummaryComponentProperties(): UpgradeSummaryComponentProperties =
        findProperties(ComponentType.upgradesummary) ?: UpgradeSummaryComponentProperties()

    fun findPriorityStatusLabelsComponentProperties(): PriorityStatusLabelsComponentProperties =
        findProperties(ComponentType.priorityStatusLabels) ?: PriorityStatusLabelsComponentProperties()

    fun findSelectNewDeviceComponentProperties(): SelectNewDeviceComponentProperties =
        findProperties(ComponentType.selectnewdevice) ?: SelectNewDeviceComponentProperties()

    fun findCurrentDeviceComponentProperties(): CurrentDeviceOptionsComponentProperties =
        findProperties(ComponentType.currentdeviceoptions) ?: CurrentDeviceOptionsComponentProperties()

    fun findMultiCartComponentProperties(): MultiCartComponentProperties =
        findProperties(ComponentType.multiCartOptions) ?: MultiCartComponentProperties()

    // The first component of the type wins; one whose properties are of another class is skipped.
    private inline fun <reified T> findProperties(type: ComponentType): T? =
        components.firstOrNull { it?.componentType == type && it.componentProperties is T }
            ?.componentProperties as T?
}
