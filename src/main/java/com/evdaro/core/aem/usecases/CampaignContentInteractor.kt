/*
 * Forwards the language code to the repository and returns its campaign component properties as a
 * Single, unchanged.
 */
package com.evdaro.core.aem.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.aem.entities.CampaignComponentProperties
import io.reactivex.Single

class CampaignContentInteractor(private val repository: AEMRepository) {

  fun getCampaignContent(languageCode: String): Single<CampaignComponentProperties> =
      repository.getCampaignContent(languageCode)

}
