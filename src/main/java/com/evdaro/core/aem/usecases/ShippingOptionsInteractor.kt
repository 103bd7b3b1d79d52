package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.AEMShipping
import io.reactivex.Single

/**
 * Exposes the repository's list of shipping options as a Single, with no filtering or mapping
 * added.
 */
class ShippingOptionsInteractor(private val aemRepository: AEMRepository) {

  fun getShippingOptions(): Single<List<AEMShipping>> = aemRepository.getShippingOptions()
}
