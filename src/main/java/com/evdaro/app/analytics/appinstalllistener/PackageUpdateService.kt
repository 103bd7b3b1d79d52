/*
 * Runs as a scheduled job that does no work beyond logging: each start is logged and reported
 * finished at once without reschedule, and each stop is logged. On creation it builds a dependency
 * component from the application's module and injects itself, so any injected members are set
 * before a job can start.
 */
package com.evdaro.app.analytics.appinstalllistener

import android.app.job.JobParameters
import android.app.job.JobService
import com.evdaro.app.App
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.util.AppLogger

class PackageUpdateService : JobService() {

    override fun onCreate() {
        super.onCreate()
        AppComponentImpl.builder()
                .graph(App.from(this).appModule())
                .build()
                .injectPackageUpdateService(this)
    }

    override fun onStartJob(job: JobParameters): Boolean {
        AppLogger.logDebug("care", "PackageUpdateService.class onStartJob() ")
        // Finishes the job before returning, passing false so the scheduler does not queue it
        // again.
        jobFinished(job, false)
        return true // Answers the question: "Is there still work going on?"
    }

    override fun onStopJob(job: JobParameters): Boolean {
        AppLogger.logDebug("care", "PackageUpdateService.class onStopJob() ")
        return false // Answers the question: "Should this job be retried?"
    }
}
