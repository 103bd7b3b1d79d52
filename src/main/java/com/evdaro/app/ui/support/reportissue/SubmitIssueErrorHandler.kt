package com.evdaro.app.ui.support.reportissue

import com.evdaro.app.util.AppLogger
import com.evdaro.core.reportissue.entities.Issue
import io.reactivex.functions.Consumer

/**
 * After the online submit fails, refreshes the view and queues the issue again; outcomes reach the
 * same success handler or global error handling.
 */
class SubmitIssueErrorHandler(private val presenter: ReportIssuePresenter, private val issue: Issue) : Consumer<Throwable>
{
    override fun accept(e: Throwable?)
    {
        // Log the throwable
        AppLogger.info("care", "Reportissuepresenter.class submitIssue() $e")

        presenter.reportIssueView?.refreshContent()

        // Get primary user model so we can save the Issue to the issue queue
        presenter.userInteractor
                .primaryUserModelNoNetworkCheck
                .flatMap(QueueIssueFunction(presenter, issue))
                .subscribe(SubmitIssueSuccessHandler(presenter, issue), SubmitIssueFailureHandler(presenter))
    }

}
