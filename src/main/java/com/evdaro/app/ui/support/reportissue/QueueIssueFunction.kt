/*
 * Queues a fixed Issue for the subscriber it receives, destructuring it into account and
 * subscriber ids for addToQueue. SubmitIssueErrorHandler uses it on the fallback path, and the
 * Single yields the queue result.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.core.authentication.entities.PrimarySubscriber
import com.evdaro.core.reportissue.entities.Issue
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class QueueIssueFunction(private val presenter: ReportIssuePresenter, private val issue: Issue)
    : Function<PrimarySubscriber, SingleSource<out Boolean>> {
    override fun apply(subscriber: PrimarySubscriber): SingleSource<out Boolean> {
        val (accountId, subscriberId) = subscriber
        return presenter.reportissueInteractor.addToQueue(accountId, subscriberId,  issue)
    }
}
