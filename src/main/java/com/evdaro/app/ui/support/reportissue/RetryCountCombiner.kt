/*
 * Zip combiner for RetryOnErrorHandler that drops each error and keeps only its retry count.
 */
package com.evdaro.app.ui.support.reportissue

import io.reactivex.functions.BiFunction

object RetryCountCombiner : BiFunction<Throwable, Int, Int> {
    override fun apply(t: Throwable, integer: Int): Int {
        return integer
    }
}
