/*
 * Forwards service and plan-service detail requests for a single ensemble id to the repository,
 * returning each response as a Single unchanged.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.PlanServiceDetailsResponse
import com.evdaro.core.aem.entities.ServiceDetailsResponse
import io.reactivex.Single

class GetServiceDetailsInteractor(private val repository: AEMRepository) {

  fun getServiceDetails(ensembleId: String): Single<ServiceDetailsResponse> {
    return repository.getServiceDetails(ensembleId)
  }

  fun getPlanServiceDetails(ensembleId: String): Single<PlanServiceDetailsResponse> {
    return repository.getPlanServiceDetails(ensembleId)
  }
}
