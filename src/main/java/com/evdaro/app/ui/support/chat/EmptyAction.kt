/*
 * An RxJava Action whose run does nothing, usable wherever a callback is required.
 */
package com.evdaro.app.ui.support.chat

import io.reactivex.functions.Action

class EmptyAction : Action {
    @Throws(Exception::class)
    override fun run() {
    }
}
