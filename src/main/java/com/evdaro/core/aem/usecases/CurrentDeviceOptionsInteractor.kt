/*
 * Exposes the repository's list of current device options as a Single, with no filtering or
 * mapping added.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.CurrentDeviceOption
import io.reactivex.Single

class CurrentDeviceOptionsInteractor(private val repository: AEMRepository) {

  fun getCurrentDeviceOptions(): Single<List<CurrentDeviceOption>> {
    return repository.getCurrentDeviceOptions()
  }
}
