/*
 * Dismisses the wrapped AlertDialog on click; the security-code help dialog's ok button uses it.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.app.AlertDialog
import android.view.View

internal class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
