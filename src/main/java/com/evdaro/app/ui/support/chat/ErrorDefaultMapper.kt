/*
 * Error-recovery function for a Single: it turns any Throwable into a Single that emits the map
 * given at construction, so the error is replaced by that fallback.
 */
package com.evdaro.app.ui.support.chat

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.HashMap

class ErrorDefaultMapper(val defaultDeviceMap:HashMap<String, String>): Function<Throwable, SingleSource<out HashMap<String, String>>> {
    @Throws(Exception::class)
    override fun apply(it: Throwable): SingleSource<out HashMap<String, String>> {
        return Single.just(defaultDeviceMap)
    }
}
