/*
 * Consumer for an OkHttp ResponseBody that ignores the body it receives.
 */
package com.evdaro.app.ui.support.chat

import okhttp3.ResponseBody
import io.reactivex.functions.Consumer

class ResponseBodyConsumer : Consumer<ResponseBody> {
    @Throws(Exception::class)
    override fun accept(response: ResponseBody?) {

    }
}
