/*
 * A Throwable consumer with an empty body; errors handed to it are discarded.
 */
package com.evdaro.app.ui.support.chat

import io.reactivex.functions.Consumer

object IgnoredErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable?) = Unit
}
