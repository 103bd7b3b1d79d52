package com.evdaro.app.ui.sales.checkout

import com.evdaro.app.util.AppLogger

/**
 * Logs the error; no further action is taken.
 */
internal object ShippingOptionsErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only the throwable's string form is logged, not its stack trace.
        AppLogger.logError("care", "No actions if error $t")
    }
}
