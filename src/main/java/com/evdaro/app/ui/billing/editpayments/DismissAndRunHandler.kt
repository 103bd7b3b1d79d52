/*
 * Dismisses a ConfirmDialog and then runs a ClickAction, so the action starts only after the
 * dialog is gone.
 */
package com.evdaro.app.ui.billing.editpayments

import android.view.View
import com.evdaro.app.ui.base.list.ClickAction

internal class DismissAndRunHandler(
    private val dialog: ConfirmDialog,
    private val action: ClickAction,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        action.execute()
    }
}
