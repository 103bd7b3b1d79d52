package com.evdaro.core.support

import com.evdaro.core.reportissue.entities.Issue
import com.evdaro.core.reportissue.entities.IssueType
import com.evdaro.core.support.entities.Eligibility
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Contract for issue reporting and support eligibility. saveQueue and setMaxReportsLimit act
 * directly, while the other methods hand back sources. For removeExpiredIssuefromQueue, interval
 * is counted in intervalTimeUnit, so 30 with TimeUnit.MINUTES means thirty minutes.
 */
interface SupportRepository {
    /**
     * The available issue types that the user may select.
     */
    fun getReportIssueTypes(): Single<List<IssueType>>

    /**
     * The maximum number of issues that is currently allowed.
     */
    fun getMaxReportsLimit(): Single<Int>

    /**
     * Sets the maximum number of issues that is currently allowed.
     */
    fun setMaxReportsLimit(amount: Int)

    /**
     * Method to submit an issue to the report queue.
     * Emits whether the issue was added.
     */
    fun addIssueToQueue(mdn: String, environment: String, issue: Issue): Single<Boolean>

    /**
     * Method to save a list of issues.
     */
    fun saveQueue(issuesToReport: List<Issue>): Boolean

    /**
     * Processes the queue, emitting individual issues.
     */
    fun runQueue(): Observable<Issue>

    /**
     * Method to determine whether user can report.
     */
    fun canReport(): Single<Boolean>

    /**
     * Method to remove reports from queue if they have passed maxRetryTimes or a certain amount
     * of interval time has passed
     */
    fun removeExpiredIssuefromQueue(maxRetryTimes: Int, interval: Int, intervalTimeUnit: TimeUnit)

    /**
     * Check user eligibility
     */
    fun getSupportEligibility(emailAddress: String, ctn: String, zip: String, mdn: String): Single<Eligibility>
}
