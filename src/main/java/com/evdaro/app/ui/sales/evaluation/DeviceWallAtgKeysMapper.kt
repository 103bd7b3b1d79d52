/*
 * Maps a device wall targeter to the atgKey of each of its entries, keeping their order; an empty
 * entry list yields an empty list.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.promotions.DeviceWallTargeter
import io.reactivex.functions.Function

internal object DeviceWallAtgKeysMapper : Function<DeviceWallTargeter, List<String>> {
    override fun apply(deviceWallTargeter: DeviceWallTargeter): List<String> {
        return deviceWallTargeter.deviceWallTargeters
                .map { it.atgKey }
    }
}
