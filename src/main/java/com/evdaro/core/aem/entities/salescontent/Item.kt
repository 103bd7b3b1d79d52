/*
 * Holds one shop entry: key, title, device types, icon, filters, and priority and upgrade flags.
 */
package com.evdaro.core.aem.entities.salescontent

data class Item(
    val key: String,
    val title: String,
    val deviceTypes: List<DeviceType>,
    val isPriorityStatus: Boolean,
    val icon: String,
    val filters: List<Filter>,
    val allowUpgrade: Boolean
)
