/*
 * Keeps a device details response only when its isDefault() returns false.
 */
package com.evdaro.app.ui.account.flex

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Predicate

internal object DefaultDeviceDetailsFilter : Predicate<DeviceDetailsResponse> {
    override fun test(value: DeviceDetailsResponse): Boolean = !value.isDefault()
}
