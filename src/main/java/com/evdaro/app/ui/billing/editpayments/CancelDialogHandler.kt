/*
 * Cancels the wrapped ConfirmDialog when a click reaches it, whichever view was clicked.
 */
package com.evdaro.app.ui.billing.editpayments

import android.view.View

internal class CancelDialogHandler(private val dialog: ConfirmDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.cancel()
    }
}
