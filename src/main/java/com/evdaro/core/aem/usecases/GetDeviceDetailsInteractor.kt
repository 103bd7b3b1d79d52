/*
 * Forwards device and accessory detail requests, keyed by ensemble ids, to the repository.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.AccessoryDetailsResponse
import com.evdaro.core.aem.entities.DeviceDetailsResponse
import io.reactivex.Single

class GetDeviceDetailsInteractor(private val repository: AEMRepository) {

  /**
   * The filter defaults to null so callers may omit it, and the null is forwarded as it is.
   */
  fun getDeviceDetails(ensembleIds: String, filter: String? = null): Single<DeviceDetailsResponse> {
    return repository.getDeviceDetails(ensembleIds, filter)
  }

  fun getAccessoryDetails(ensembleId: String): Single<AccessoryDetailsResponse> {
    return repository.getAccessoryDetails(ensembleId)
  }
}
