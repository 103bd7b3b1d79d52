/*
 * Runs the queue of reported issues as a scheduled background job and reschedules itself while any
 * issues still need another try. onStartJob reads the retry limits from shared preferences, drops
 * expired issues, then subscribes to runQueue. IssueRetryCollector fills a shared Vector with each
 * emitted issue that needs a retry. On completion that Vector is saved back as the queue. The
 * injected fields are only set in onCreate, which the system calls before onStartJob.
 */
package com.evdaro.app.service

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.SharedPreferences
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.resources.PlatformHelper
import com.evdaro.app.util.AppConstants
import com.evdaro.app.util.AppLogger
import com.evdaro.core.reportissue.entities.Issue
import com.evdaro.core.support.usecases.ReportissueInteractor
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Vector
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * This background service handles submission of issues.
 */
class SubmitIssueService : JobService() {

  @Inject lateinit var interactor: ReportissueInteractor
  @Inject lateinit var contextManager: PlatformHelper
  @Inject lateinit var prefs: SharedPreferences

  companion object {
    private val JOB_ID = -758517613

    fun getJobId(): Int {
      return JOB_ID
    }
  }

  override fun onCreate() {
    super.onCreate()
    AppComponentImpl.builder()
    .graph(App.get(this).graph)
    .build()
    .injectSubmitIssueService(this)
  }

  @SuppressLint("CheckResult")
  override fun onStartJob(job: JobParameters): Boolean {

    AppLogger.logDebug("care", "SubmitIssueService.class onStartJob() ")

    // The defaults of 48 retries and an interval of 1 are used only when the keys are absent from
    // preferences.
    val maxRetries = prefs.getInt("reportIssueRetries", 48)
    val retryInterval = prefs.getInt("reportIssueRetryInterval", 1)

    // The elvis fallback covers a null from getString. TimeUnit.valueOf throws
    // IllegalArgumentException if the stored name is not a TimeUnit constant.
    val maxTimeUnitIndex = prefs.getString("reportIssueRetryMaxTimeUnit", AppConstants.timeUnit.name)
        ?: AppConstants.timeUnit.name
    val maxTimeUnit = TimeUnit.valueOf(maxTimeUnitIndex)

    interactor.removeExpiredIssuefromQueue(maxRetries, retryInterval, maxTimeUnit)

    // The collector adds to this Vector during the run, and the completion action reads it
    // afterwards.
    val failedIssues = Vector<Issue>()

    interactor.runQueue().subscribe(
        IssueRetryCollector(
            failedIssues),
        Consumer<Throwable> {
          // On error the queue is not saved; the job is rescheduled after retryInterval in
          // maxTimeUnit.
          contextManager.scheduleJob(getJobId(), retryInterval, maxTimeUnit,
              SubmitIssueService::class.java)
          AppLogger.logError("care", "SubmitIssueService.class onStartCommand onError()")
          jobFinished(job, false)
        },
        Action {
          AppLogger.logDebug("care", "SubmitIssueService.class onStartCommand complete() failSize:" + failedIssues.size)
          // The queue is replaced by the failed issues even when none failed, which leaves it
          // empty.
          interactor.saveQueue(failedIssues)
          if (failedIssues.size > 0) {
            contextManager.scheduleJob(getJobId(), retryInterval, maxTimeUnit,
                SubmitIssueService::class.java)
          }
          jobFinished(job, false)
        })
    // Returning true tells the system the work goes on asynchronously until jobFinished is called.
    // Passing false there leaves rescheduling to scheduleJob.
    return true
  }

  override fun onStopJob(job: JobParameters): Boolean {
    AppLogger.logDebug("care", "SubmitIssueService.class onStopJob() ")
    // Returning false asks the system not to reschedule a job that was stopped early.
    return false
  }
}
