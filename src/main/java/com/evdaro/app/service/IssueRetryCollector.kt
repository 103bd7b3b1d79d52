package com.evdaro.app.service

import com.evdaro.core.reportissue.entities.Issue
import io.reactivex.functions.Consumer

/**
 * Collects the issues that still need to be retried.
 */
internal class IssueRetryCollector(val failedIssues: MutableList<Issue>) : Consumer<Issue> {
    /**
     * Issues that don't need a retry are dropped; the caller's list is filled in place.
     */
    override fun accept(issue: Issue) {
        if (issue.isNeedRetry) {
            failedIssues.add(issue)
        }
    }
}
