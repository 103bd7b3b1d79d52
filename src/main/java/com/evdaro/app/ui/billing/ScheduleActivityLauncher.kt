/*
 * Callback that opens the schedule payment screen for the future payment held as the triple's
 * first element, passing that payment's confirmation number in a bundle.
 */
package com.evdaro.app.ui.billing

import android.os.Bundle
import com.evdaro.app.mvp.AccountView
import com.evdaro.app.ui.billing.editpayments.SchedulePaymentActivity
import com.evdaro.core.payments.entities.FuturePayment

internal class ScheduleActivityLauncher(
    private val pair: Triple<*, *, *>,
    private val presenter: BillingPresenter
) : () -> Unit {
    override fun invoke() {
        // The bundle key depends on the type: SCHEDULED uses the FDP voucher key and every other
        // type uses the PA key.
        val paVoucherConst = if ((pair.first as FuturePayment).paymentType == FuturePayment.PaymentType.SCHEDULED) "extraFDPVoucher" else "extraPAVoucher"
        val bundle = Bundle()
        bundle.putString(paVoucherConst, (pair.first as FuturePayment).confirmationNumber)
        val accountView: AccountView? = presenter.accountView
        // If the presenter has no account view, nothing opens.
        accountView?.openActivity(SchedulePaymentActivity::class.java,  bundle)
    }
}
