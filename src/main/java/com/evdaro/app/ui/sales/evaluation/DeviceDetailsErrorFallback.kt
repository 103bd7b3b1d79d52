/*
 * Turns any device-details lookup error into a default-constructed DeviceDetailsResponse, logging
 * the item id and stack trace, so the stream continues with a value.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.util.AppLogger
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Function

class DeviceDetailsErrorFallback(private val itemId: String): Function<Throwable, DeviceDetailsResponse> {
    override fun apply(t: Throwable): DeviceDetailsResponse {
        AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=$itemId")
        t.printStackTrace()
        return DeviceDetailsResponse()
    }
}
