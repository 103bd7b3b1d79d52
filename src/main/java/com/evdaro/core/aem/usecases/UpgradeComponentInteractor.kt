/*
 * Forwards language-scoped requests for upgrade components and for the priority-status component
 * to the repository.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.UpgradePage
import io.reactivex.Single

class UpgradeComponentInteractor(private val repository: AEMRepository) {

  fun getUpgradeComponents(languageCode: String): Single<UpgradePage> {
    return repository.getUpgradeComponents(languageCode)
  }

  /**
   * Returns the same UpgradePage type as the full upgrade request.
   */
  fun getPriorityStatusComponent(languageCode: String): Single<UpgradePage> {
    return repository.getPriorityStatusComponent(languageCode)
  }
}
