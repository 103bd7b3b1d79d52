/*
 * An Rx error fallback that turns any failure fetching device details into an empty
 * DeviceDetailsResponse, after logging the item id and printing the stack trace, so the stream
 * goes on instead of ending in error.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.util.AppLogger
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Function

internal class DeviceDetailsErrorHandler(private val itemId: String) : Function<Throwable, DeviceDetailsResponse> {

    override fun apply(e: Throwable): DeviceDetailsResponse {
        AppLogger.logError("sales_dev", "Error retrieving AEM device details for itemId=$itemId")
        e.printStackTrace()
        return DeviceDetailsResponse()
    }
}
