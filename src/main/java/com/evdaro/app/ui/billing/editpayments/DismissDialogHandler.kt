/*
 * Closes its MessageDialog on click and leaves the clicked view unused.
 */
package com.evdaro.app.ui.billing.editpayments

import android.view.View
import com.evdaro.app.dialog.MessageDialog

internal class DismissDialogHandler(private val dialog: MessageDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
