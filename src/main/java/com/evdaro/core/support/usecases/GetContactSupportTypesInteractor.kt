/*
 * Looks up help categories for a language code through the AEM repository.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.support.entities.SupportHelpCategory
import io.reactivex.Single

class GetContactSupportTypesInteractor(private val repository: AEMRepository){
    /**
     * Makes the same repository call as GetSupportHelpCategoriesInteractor, so both return
     * matching results.
     */
    fun getHelpCategories(languageCode: String): Single<List<SupportHelpCategory>> {
        return repository.getHelpCategories(languageCode)
    }
}
