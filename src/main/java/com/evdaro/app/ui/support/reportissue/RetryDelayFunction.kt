/*
 * Turns each retry count into a one-second timer whose tick resubscribes the location lookup.
 * Every attempt waits the same second, and the count is only logged.
 */
package com.evdaro.app.ui.support.reportissue

import com.evdaro.app.util.AppLogger
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

object RetryDelayFunction : Function<Int, Publisher<out Long>> {
    override fun apply(it: Int): Publisher<out Long> {
        AppLogger.debug("care", "ReportIssuePresenter.class Delayed search time = $it")
        return Flowable.timer(1, TimeUnit.SECONDS)
    }
}
