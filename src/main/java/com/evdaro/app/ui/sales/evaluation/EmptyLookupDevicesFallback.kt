/*
 * Error fallback that discards any throwable and emits LookupDevices with an empty list instead.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.sales.entities.lookup.LookupDevices
import io.reactivex.functions.Function

internal object EmptyLookupDevicesFallback : Function<Throwable, LookupDevices> {
    override fun apply(it: Throwable) = LookupDevices(emptyList())
}
