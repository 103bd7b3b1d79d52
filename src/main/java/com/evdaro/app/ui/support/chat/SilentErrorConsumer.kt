package com.evdaro.app.ui.support.chat

import io.reactivex.functions.Consumer

/**
 * Swallows every error, so a failure is neither logged nor rethrown.
 */
object SilentErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable?) {
        // ❌ Do not log, do not notify
    }
}
