/*
 * Turns a list of (item id, details) pairs into a map keyed by id; with a duplicate id the last
 * pair wins, as Kotlin toMap does.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.functions.Function

internal object DeviceDetailsMapCollector : Function<List<Pair<String, DeviceDetailsResponse>>, Map<String, DeviceDetailsResponse>> {
    override fun apply(it: List<Pair<String, DeviceDetailsResponse>>) = it.toMap()
}
