/*
 * Passes the language code straight to the repository and returns its sales-content Single
 * unchanged, with no mapping or error handling.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.salescontent.AEMSalesContent
import io.reactivex.Single

class AEMContentInteractor(private val aemRepository: AEMRepository) {

  fun getAEMSalesContent(languageCode: String): Single<AEMSalesContent> =
      aemRepository.getAEMSalesContent(languageCode)

}
