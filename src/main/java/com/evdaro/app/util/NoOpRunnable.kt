/*
 * Runnable that does nothing; fadeTo passes it as its animation end action.
 */
package com.evdaro.app.util

internal object NoOpRunnable : Runnable {
    override fun run() = Unit
}
