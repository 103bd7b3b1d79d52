/*
 * Exposes the support repository's issue queue to callers, with each method passing its arguments
 * straight through to the repository. Callers can add an issue for an account and subscription,
 * run the queue as a stream of Issue values, save a list back, or remove expired entries given a
 * retry limit and an interval.
 */
package com.evdaro.core.support.usecases

import com.evdaro.core.reportissue.entities.Issue
import com.evdaro.core.support.SupportRepository
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ReportissueInteractor(private val repository:SupportRepository){

    fun removeExpiredIssuefromQueue(maxRetryTimes: Int, interval: Int, intervalTimeUnit: TimeUnit): Unit = repository.removeExpiredIssuefromQueue(maxRetryTimes, interval, intervalTimeUnit)
    fun addToQueue(accountId :String, subscriptionId : String, issue:Issue): Single<Boolean> = repository.addIssueToQueue(accountId,subscriptionId,issue)
    fun runQueue(): Observable<Issue> = repository.runQueue()
    fun saveQueue(list : List<Issue>): Boolean? = repository.saveQueue(list)
}
