/*
 * Pairs each lookup error with the next number from 0 to 19 and delays a retry for each pair, so
 * at most twenty retries follow. Once the range runs out, retrying stops.
 */
package com.evdaro.app.ui.support.reportissue

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Drives the retries of the last-location lookup in searchCurrentLocation.
 */
object RetryOnErrorHandler: Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(it: Flowable<Throwable>): Publisher<*> {
        val retryList = Flowable.range(0, 20)
        return it
                .zipWith(retryList, RetryCountCombiner )
                .flatMap(RetryDelayFunction)
    }
}
