/*
 * Wraps a list of DeviceGroup values, empty unless one is given.
 */
package com.evdaro.core.sales.entities.iconic

import com.evdaro.core.sales.entities.lookup.DeviceGroup

data class IconicDevices(
    val devices: List<DeviceGroup> = listOf()
)
