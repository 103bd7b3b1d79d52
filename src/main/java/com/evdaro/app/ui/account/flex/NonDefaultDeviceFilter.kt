package com.evdaro.app.ui.account.flex

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Predicate

/**
 * Keeps only non-default device responses. A dropped response leaves fetchDeviceImage empty, and
 * the item then shows its model name with no image.
 */
object NonDefaultDeviceFilter : Predicate<DeviceDetailsResponse> {
    override fun test(it: DeviceDetailsResponse): Boolean {
        return !it.isDefault()
    }
}
