/*
 * Pairs a list of device groups with a reserved item id that may be null.
 */
package com.evdaro.core.sales.entities.lookup

data class TopDevices (

        val reservedItemId: String?,
        val topDevices: List<DeviceGroup>

)
