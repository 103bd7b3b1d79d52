/*
 * Runs each action lambda it receives at once, on the delivering thread.
 */
package com.evdaro.app.ui.sales.evaluation

import io.reactivex.functions.Consumer

internal object ActionRunner : Consumer<() -> Unit> {

    override fun accept(action: () -> Unit) {
        action()
    }
}
