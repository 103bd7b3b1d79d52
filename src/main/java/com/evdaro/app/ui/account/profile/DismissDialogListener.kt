/*
 * Click handler that dismisses the given MessageDialog and ignores the clicked view.
 */
package com.evdaro.app.ui.account.profile

import android.view.View
import com.evdaro.app.dialog.MessageDialog

class DismissDialogListener(private val dialog: MessageDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
