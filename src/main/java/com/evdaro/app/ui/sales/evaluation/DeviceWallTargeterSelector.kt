/*
 * Picks, from all targeters, the first one whose name equals the fixed device wall path; Kotlin's
 * first throws NoSuchElementException when none matches, which an Rx map passes on as an error.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.promotions.DeviceWallTargeter
import com.evdaro.core.sales.entities.promotions.TargetersForDeviceWall
import io.reactivex.functions.Function

internal object DeviceWallTargeterSelector : Function<TargetersForDeviceWall, DeviceWallTargeter> {
    override fun apply(allTargeters: TargetersForDeviceWall): DeviceWallTargeter {
        return allTargeters.targeters
                .first {
                    it.name == "/SprintApp/ShopApp/Browse/DeviceWallApp"
                }
    }
}
