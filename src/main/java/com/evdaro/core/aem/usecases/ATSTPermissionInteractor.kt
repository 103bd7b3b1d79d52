/*
 * Exposes the repository's ATST permission list as a Single, passed through without filtering or
 * transformation.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.ATSTPermission
import io.reactivex.Single

class ATSTPermissionInteractor(private val repository: AEMRepository) {

  fun getATSTPermissions(): Single<List<ATSTPermission>> {
    return repository.getATSTPermissions()
  }
}
