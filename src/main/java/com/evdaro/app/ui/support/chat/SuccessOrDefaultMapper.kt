/*
 * Maps a ResponseBody to a Single of the map supplied at construction. The body's contents are not
 * read, so the emitted value is that map whatever the response holds.
 */
package com.evdaro.app.ui.support.chat

import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.HashMap

class SuccessOrDefaultMapper(val defaultDeviceMap: HashMap<String, String>): Function<ResponseBody, SingleSource<out HashMap<String, String>>> {
    @Throws(Exception::class)
    override fun apply(it: ResponseBody): SingleSource<out HashMap<String, String>> {
        return Single.just(defaultDeviceMap)
    }
}
