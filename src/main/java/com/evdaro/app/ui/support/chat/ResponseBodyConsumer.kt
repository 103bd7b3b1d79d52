package com.evdaro.app.ui.support.chat

import okhttp3.ResponseBody as h0
import io.reactivex.functions.Consumer

/**
 * Accepts each value and does nothing with it.
 */
class ResponseBodyConsumer : Consumer<h0> {
    @Throws(Exception::class)
    override fun accept(response: h0?) {

    }
}
