/*
 * An error fallback that replaces any failure with a LookupDevices holding an empty list.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.lookup.LookupDevices
import io.reactivex.functions.Function

internal object EmptyDevicesFallbackMapper : Function<Throwable, LookupDevices> {
    override fun apply(it: Throwable) = LookupDevices(listOf())
}
