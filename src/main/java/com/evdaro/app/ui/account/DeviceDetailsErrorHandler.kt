/*
 * RxJava error handler that logs the failing itemId, prints the stack trace and returns a
 * default-constructed DeviceDetailsResponse in place of the error.
 */
package com.evdaro.app.ui.account

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.app.util.AppLogger
import io.reactivex.functions.Function

internal class DeviceDetailsErrorHandler(private val itemId: String) : Function<Throwable, DeviceDetailsResponse> {
    override fun apply(e: Throwable): DeviceDetailsResponse {
        AppLogger.logError("jnr", "Error retrieving AEM device details for itemId=$itemId")
        e.printStackTrace()

        return DeviceDetailsResponse()
    }
}
