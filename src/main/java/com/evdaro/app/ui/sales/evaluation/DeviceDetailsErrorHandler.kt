/*
 * Error fallback for a device-details request that logs the item id and stack trace, then returns
 * an empty DeviceDetailsResponse so the stream emits a value instead of failing.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.util.AppLogger
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Function

internal class DeviceDetailsErrorHandler(private val itemId: String) : Function<Throwable, DeviceDetailsResponse> {
    override fun apply(error: Throwable): DeviceDetailsResponse {
        AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=$itemId")
        error.printStackTrace()

        return DeviceDetailsResponse()
    }
}
