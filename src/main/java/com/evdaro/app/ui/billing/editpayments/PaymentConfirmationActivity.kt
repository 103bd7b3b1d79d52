/*
 * Shows the installment payment confirmation items passed in the launching intent, and can offer a
 * rating prompt before the screen closes. The activity reads the confirmation data and the
 * analytics extras and hands them to the injected presenter. The presenter then calls back into
 * showConfirmationItems and showRateDialog. Leaving by back or by the continue button first asks
 * the presenter whether to show the rating prompt.
 */
package com.evdaro.app.ui.billing.editpayments

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.list.InstallmentPayAdapter
import com.evdaro.app.ui.billing.payments.PaymentConfirmationDataList
import com.evdaro.app.util.AppLogger
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_payment_confirmation.*

class PaymentConfirmationActivity : BaseActivity(), PaymentConfirmationPresenter.PaymentConfirmationView {

    // Created with the activity and bound to the list in onPostCreate, so items added later appear
    // through it.
    private val confirmationAdapter = InstallmentPayAdapter()

    @Inject
    lateinit var presenter: PaymentConfirmationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_confirmation)
        // Injection has to run before attachView because the presenter field is lateinit and would
        // throw if it were read first.
        buildUiComponent().inject(this)

        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setActionBarHomeEnabled(false)
        presenter.attachView(this)

        val appVariantName = getString(R.string.payment_confirmation)
        setActionBarTitle(appVariantName)

        continueButton.onClick {
            onBackPressed()
        }

        confirmationItems.layoutManager = LinearLayoutManager(this)
        confirmationItems.adapter = confirmationAdapter

        // Extras are read last, after the adapter is bound, so items the presenter sends back show
        // at once.
        readIntentExtras()
    }

    private fun readIntentExtras() {
        val confirmationData = intent.getSerializableExtra("extraPaymentConfirmationData") as PaymentConfirmationDataList?

        val pageName = intent.getStringExtra("extraAnalyticsPageName") ?: ""
        val paymentType = intent.getStringExtra("extraAnalyticsPaymentType") ?: ""
        val selfServiceType = intent.getStringExtra("extraAnalyticsSelfServiceType") ?: ""

        // Without confirmation data there is nothing to list, so the activity finishes. Missing
        // analytics extras only fall back to empty strings.
        if (confirmationData == null) {
            AppLogger.logDebug("jnr", "Payment confirmation data is required on the intent. Finishing activity.")
            finish()
        } else {
            presenter.onConfirmationDataLoaded(confirmationData.items, pageName, paymentType, selfServiceType)
        }
    }

    override fun showConfirmationItems(items: List<ListItem>) {
        confirmationAdapter.addItems(items)
    }

    override fun showRateDialog(rateNowAction: ClickAction, rateLaterAction: ClickAction) {
        MessageDialog(this).apply {
            dialogType = DialogType.NORMAL
            setTitle(R.string.rate_dialog_title)
            setMessageResId(R.string.rate_dialog_message)
            setPositiveButton(R.string.continue_text) { rateNowAction.execute() }
            setNegativeButton(R.string.no_thanks_text) { rateLaterAction.execute() }
            setCancelable(false)
            // Whatever closes the prompt also finishes the activity, so this screen is left once
            // the rating choice is made.
            setOnDismissListener { finish() }
            show()
        }
    }

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    // The continue button routes here too, so both ways out pass through the same rating check.
    override fun onBackPressed() {
        // Default back handling only when the presenter does not show the rating prompt.
        if (!presenter.showRatingPromptIfNeeded()) {
            super.onBackPressed()
        }
    }
}
