/*
 * Alert button action that calls closeShop with the shouldCloseShop value of its ErrorConsumer.
 */
package com.evdaro.app.ui.sales.evaluation

internal class RetryAction(private val errorConsumer: ErrorConsumer) : () -> Unit {

    override operator fun invoke() {
        with(errorConsumer.presenter) {
            closeShop(errorConsumer.shouldCloseShop)
        }
    }
}
