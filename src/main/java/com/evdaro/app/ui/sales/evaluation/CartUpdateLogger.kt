/*
 * An Rx consumer that logs every value it receives at debug level under the cart_dev tag.
 */
package com.evdaro.app.ui.sales.evaluation

import com.evdaro.app.util.AppLogger
import io.reactivex.functions.Consumer

internal object CartUpdateLogger : Consumer<Any> {
    override fun accept(t: Any?) {
        AppLogger.logDebug("cart_dev", "cart updated: $t")
    }
}
