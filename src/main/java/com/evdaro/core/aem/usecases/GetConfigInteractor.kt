/*
 * Forwards language-scoped config and string-dictionary requests to the repository, and lets
 * callers trigger the repository's reset.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.AEMConfig
import com.evdaro.core.aem.entities.AEMStringDictionary
import io.reactivex.Single

class GetConfigInteractor(private val repository: AEMRepository) {

  fun getAEMConfig(languageCode: String): Single<AEMConfig> = repository.getConfig(languageCode)
  fun getAEMStringDictionary(languageCode: String): Single<AEMStringDictionary> =
      repository.getAEMStringDictionary(languageCode)

  /**
   * Returns nothing, so callers get no completion or error signal beyond the call returning.
   */
  fun resetRepository() {
    repository.resetRepository()
  }


}
