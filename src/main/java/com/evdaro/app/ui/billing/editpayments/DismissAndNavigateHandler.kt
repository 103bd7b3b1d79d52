/*
 * On click, dismisses the message dialog first and then tells the schedule payment activity that
 * the dialog was confirmed. The activity therefore reacts only after the dialog has closed.
 */
package com.evdaro.app.ui.billing.editpayments

import android.view.View
import com.evdaro.app.dialog.MessageDialog

internal class DismissAndNavigateHandler(
    private val dialog: MessageDialog,
    private val activity: SchedulePaymentActivity,
    title: String,
    message: String,
    positiveLabel: String,
    negativeLabel: String,
    onDone: () -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        activity.onDialogConfirmed()
    }
}
