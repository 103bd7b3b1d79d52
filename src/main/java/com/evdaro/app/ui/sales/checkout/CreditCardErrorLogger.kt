/*
 * Error consumer that only logs the throwable under the "care" tag.
 */
package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.util.AppLogger

internal object CreditCardErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logError("care", "No actions if error $t")
    }
}
