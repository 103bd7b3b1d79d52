package com.evdaro.app.ui.account.flex

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Predicate

/**
 * Keeps only non-default device responses. A dropped response leaves fetchDeviceImage empty, and
 * the lookup then fails.
 */
object NonDefaultDeviceFilter : Predicate<DeviceDetailsResponse> {
    override fun test(it: DeviceDetailsResponse): Boolean {
        return !it.isDefault()
    }
}
