package com.evdaro.core.reportissue.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.reportissue.entities.AllReportIssues
import com.evdaro.core.reportissue.entities.IssueType

import io.reactivex.Single

/**
 * Callers pass the language code here, for example "en-US". Nothing in this class checks it or
 * falls back when it is empty.
 */
internal class GetReportIssueTypesInteractor(private val repository: AEMRepository) {

    /**
     * Request the user's issue categories.
     *
     * @param languageCode The language code (ex: "en-US").
     *
     * @return An Single<List<IssueType>> containing the issue categories.
     */
    fun getIssueTypes(languageCode: String): Single<List<IssueType>> {
        return repository.getIssueTypes(languageCode)
    }

    /**
     * Returns the result of the repository's experience-title request, typed as AllReportIssues,
     * for the given language.
     */
    fun getAllReportIssues(languageCode: String): Single<AllReportIssues> {
        return repository.getExperienceTitle(languageCode)
    }
}
