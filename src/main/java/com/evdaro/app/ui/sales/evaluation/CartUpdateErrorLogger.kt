/*
 * Logs any throwable it receives as a cart-update failure, passing only its message; a null
 * message appears as "null".
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.util.AppLogger
import io.reactivex.functions.Consumer

internal object CartUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logError("amk", "Cart was not updated ${t.message}")
    }
}
