/*
 * An Rx mapper that pairs each incoming device details response with the device group list taken
 * from the first element of the pair given at construction; the second element is ignored.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.core.aem.entities.DeviceDetailsResponse
import com.evdaro.core.sales.entities.lookup.DeviceGroup
import io.reactivex.functions.Function

internal class DetailsWithGroupsMapper(private val pair: Pair<List<DeviceGroup>, *>) :
    Function<DeviceDetailsResponse, Pair<DeviceDetailsResponse, List<DeviceGroup>>> {

    override fun apply(details: DeviceDetailsResponse): Pair<DeviceDetailsResponse, List<DeviceGroup>> {
        return Pair(details, pair.first)
    }
}
