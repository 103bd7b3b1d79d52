package com.evdaro.core.reportissue.usecases

import com.evdaro.core.aem.AEMRepository
import com.evdaro.core.reportissue.entities.IssueConfirmationMessage
import com.evdaro.core.util.LocaleUtil

import io.reactivex.Single

/**
 * Unlike GetReportIssueTypesInteractor, callers do not pass a language here. The interactor picks
 * the language itself.
 */
internal class GetIssueConfirmationInteractor(private val repository: AEMRepository) {
    /**
     * Get the submit confirmation message.
     *
     * @param category The category code that was selected before submit
     *
     * @return an Single<IssueConfirmationMessage> containing the message
     */
    fun getIssueConfirmation(category: String): Single<IssueConfirmationMessage> {
        // LocaleUtil is read when this method is called, not when the Single is subscribed. A
        // locale change between those two moments is not picked up.
        return repository.getIssueConfirmation(category, LocaleUtil.getLanguageCode())
    }
}
