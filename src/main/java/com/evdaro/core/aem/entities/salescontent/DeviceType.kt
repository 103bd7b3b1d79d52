/*
 * Pairs a device type key with whether upgrading is allowed.
 */
package com.evdaro.core.aem.entities.salescontent

data class DeviceType(
    val key: String,
    val allowUpgrade: Boolean
)
