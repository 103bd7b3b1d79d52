/*
 * Consumer that runs each action it receives by invoking it directly.
 */
package com.evdaro.app.ui.sales.evaluation

import io.reactivex.functions.Consumer

internal object ActionRunner : Consumer<() -> Unit> {
    override fun accept(t: () -> Unit) = t.invoke()
}
