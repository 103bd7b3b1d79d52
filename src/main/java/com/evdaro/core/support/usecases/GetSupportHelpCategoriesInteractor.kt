/*
 * Loads help categories for a language code from the AEM repository and passes its Single through
 * unchanged.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.support.entities.SupportHelpCategory
import io.reactivex.Single

class GetSupportHelpCategoriesInteractor(private val repository: AEMRepository) {
    fun getHelpCategories(languageCode: String): Single<List<SupportHelpCategory>> {
        return repository.getHelpCategories(languageCode)
    }
}
