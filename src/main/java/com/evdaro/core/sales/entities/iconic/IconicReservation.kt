/*
 * Every field has a default, so a no-argument instance has uid -1, an empty itemId, a null
 * subscriberId, and UNKNOWN type, flow and status.
 */
package com.evdaro.core.sales.entities.iconic

import com.evdaro.core.aem.entities.ShopDeviceType
import com.evdaro.core.sales.entities.FlowType

data class IconicReservation(
    val uid: Int = -1,
    val itemId: String = "",
    val deviceType: ShopDeviceType = ShopDeviceType.UNKNOWN,
    val flow: FlowType = FlowType.UNKNOWN,
    val status: IconicStatus = IconicStatus.UNKNOWN,
    val subscriberId: String? = null
)
