/*
 * Finishes a submit or fallback queue. It schedules SubmitIssueService to run at once, then a true
 * result picks the closing message from the issue type, and anything else shows the submit failure
 * dialog.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.app.service.SubmitIssueService
import com.evdaro.core.reportissue.entities.Issue
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SubmitIssueSuccessHandler(private val presenter: ReportIssuePresenter, private val issue: Issue) : Consumer<Boolean>
{
    override fun accept(result: Boolean?)
    {
        // This job is scheduled for every result, including false or null.
        presenter.contextManager.scheduleJob(SubmitIssueService.getJobId(), 0, TimeUnit.SECONDS, SubmitIssueService::class.java)
        if (result != null && result) {
            // These are case-insensitive substring tests: a type "VeryGood" matches "good" and
            // gets the thanks message, while a null type matches none and reaches
            // showFeedbackMessage(null).
            val isExcellent: Boolean = issue.type?.toLowerCase()?.contains("excellent") == true
            val isGood: Boolean = !isExcellent && issue.type?.toLowerCase()?.contains("good") == true
            val isFair: Boolean = !isExcellent && !isGood && issue.type?.toLowerCase()?.contains("fair") == true
            if (isExcellent || isGood || isFair) presenter.showFeedbackThanks() else presenter.showFeedbackMessage(issue.type)
        } else
        {
            presenter.showSubmitFailure()
        }
    }

}
