/*
 * Exposes the repository's list of device payment options as a Single, passed through without
 * transformation.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.DevicePaymentOption
import io.reactivex.Single

class GetDevicePaymentOptionsInteractor(private val repository: AEMRepository) {

  fun getDevicePaymentOptions(): Single<List<DevicePaymentOption>> {
    return repository.getDevicePaymentOptions()
  }
}
