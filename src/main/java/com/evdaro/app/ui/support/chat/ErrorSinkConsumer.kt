/*
 * A Throwable consumer that does nothing, so errors passed to it are dropped.
 */
package com.evdaro.app.ui.support.chat

import io.reactivex.functions.Consumer

object ErrorSinkConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throws: Throwable?) = Unit
}
