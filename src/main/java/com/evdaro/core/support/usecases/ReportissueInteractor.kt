package com.evdaro.core.support.usecases

import com.evdaro.core.reportissue.entities.Issue
import com.evdaro.core.support.SupportRepository
import io.reactivex.Observable as r
import io.reactivex.Single as w
import java.util.concurrent.TimeUnit

class ReportissueInteractor(private val repository:SupportRepository){

    /**
     * Arguments pass through untouched and nothing is returned to the caller.
     */
    fun removeExpiredIssuefromQueue(maxRetryTimes: Int, interval: Int, intervalTimeUnit: TimeUnit): Unit = repository.removeExpiredIssuefromQueue(maxRetryTimes, interval, intervalTimeUnit)
    fun addToQueue(accountId :String, subscriptionId : String, issue:Issue): w<Boolean> = repository.addIssueToQueue(accountId,subscriptionId,issue)
    fun runQueue(): r<Issue> = repository.runQueue()
    /**
     * The nullable Boolean is passed on as is, so callers must handle null.
     */
    fun saveQueue(list : List<Issue>): Boolean? = repository.saveQueue(list)
}
