/*
 * Click handler that dismisses the given AddressMessageDialog and ignores the clicked view.
 */
package com.evdaro.app.ui.account.profile

import android.view.View

class DismissMessageListener(private val dialog: ChangeBillingAddressConfirmationActivity.AddressMessageDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
