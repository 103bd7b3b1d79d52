package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.ProtectDeviceResponse
import io.reactivex.Single

/**
 * Forwards the language code and ensemble id to the repository and returns its protection details
 * response as a Single, unchanged.
 */
class ProtectionComponentInteractor(private val repository: AEMRepository) {

  fun getProtectionDetails(languageCode: String, ensembleId: String): Single<ProtectDeviceResponse> {
    return repository.getProtectionDetails(languageCode, ensembleId)
  }
}
