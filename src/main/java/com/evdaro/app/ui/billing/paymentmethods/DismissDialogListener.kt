/*
 * Closes the given AlertDialog whenever the view it is attached to is clicked.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.app.AlertDialog
import android.view.View

internal class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {

   override fun onClick(v: View) {
      dialog.dismiss()
   }

}
