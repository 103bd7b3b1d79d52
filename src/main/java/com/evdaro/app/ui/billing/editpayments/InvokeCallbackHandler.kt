/*
 * Runs the stored no-argument callback on click; the clicked view is ignored.
 */
package com.evdaro.app.ui.billing.editpayments

import android.view.View

internal class InvokeCallbackHandler(
    title: String,
    message: String,
    positiveLabel: String,
    private val action: () -> Unit,
    negativeLabel: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        action()
    }
}
