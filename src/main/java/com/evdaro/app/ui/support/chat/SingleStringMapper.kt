/*
 * Maps a string to a Single emitting the result of ViewTextHelper.maskCardNumbersInText on it,
 * shaped for flatMap-style operators.
 */
package com.evdaro.app.ui.support.chat

import com.evdaro.app.util.ViewTextHelper
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

 class SingleStringMapper: Function<String,SingleSource<out String>> {
    @Throws(Exception::class)
    override fun apply(it: String): SingleSource<out String> {
        return Single.just(ViewTextHelper.maskCardNumbersInText(it))
    }

}
