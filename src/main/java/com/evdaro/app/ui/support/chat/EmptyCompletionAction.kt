/*
 * An RxJava Action that does nothing when run; it fills a required completion callback.
 */
package com.evdaro.app.ui.support.chat

import io.reactivex.functions.Action

class EmptyCompletionAction : Action {
    @Throws(Exception::class)
    override fun run() {
    }
}
