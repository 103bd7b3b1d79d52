/*
 * Lets the user enter an amount to pay with the payment method passed in the "paymentMethod"
 * intent extra, then review and authorize that payment. The presenter is attached in onCreate and
 * bound to the method at the end of onPostCreate. It then pushes data back through the show*
 * callbacks: the method nickname, phone number, date, amount limits, a review dialog and a final
 * confirmation. Once showAmountLimits hands the injected validator the amount field and the
 * continue button, the validator controls whether the button is enabled, and every exit from the
 * review dialog asks it to re-evaluate.
 */
package com.evdaro.app.ui.billing.expresspay

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.app.NavUtils
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.ErrorMapper
import com.evdaro.app.ViewIds
import com.evdaro.app.dialog.ListDialog
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.ExpressBillingActivity
import com.evdaro.app.ui.billing.quickpay.QuickPayDialog
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.app.util.Money
import com.evdaro.app.util.ViewExtensions
import com.evdaro.app.validation.InputValidator
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import app.datasource.Logger
import javax.inject.Inject

class SetAmountActivity : BaseActivity(), ExpressPayPresenter2.ExpressPayView {
    @Inject
    lateinit var presenter: ExpressPayPresenter2
    @Inject
    lateinit var validator: InputValidator

    /**
     * Text written into the amount field by onPostCreate. onPause overwrites it with the field's
     * stripped contents.
     */
    private var amount: String = "0.00"

    override fun getAnalyticsPageName(): String =
        "Express Pay Set Payment Amount"

    override fun getAnalyticsSiteSubsection(): String =
        "Billing"

    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    override fun showPaymentMethod(nickname: String) {
        findViewById<TextInputEditText>(ViewIds.paymentMethod_et)
            .setText(nickname)
    }

    override fun showPhoneNumber(mdn: String) {
        findViewById<TextView>(ViewIds.mdn_tv).text = mdn
    }

    override fun showPaymentDate(date: String) {
        findViewById<TextInputEditText>(ViewIds.paymentDate_et)
            .setText(date)
    }

    /**
     * The continue click disables its button. So each way out of this dialog (edit, authorize,
     * cancel or any other dismissal) calls updateButtonState to let the validator decide whether
     * the button comes back on.
     */
    override fun showPaymentReview(data: QuickPayOverviewViewModel, authorizeAction: ClickAction) {
        QuickPayDialog(this).also {
            it.setTitle(R.string.make_payment)
            it.setHeaderAction(R.string.edit) {
                it.dismiss()
                validator.updateButtonState()
            }
            it.setSecondaryButton(R.string.authorize) { _ ->
                it.dismiss()
                // Runs the authorize action supplied by the presenter before re-evaluating the
                // button.
                authorizeAction.execute()
                validator.updateButtonState()
            }
            it.setPrimaryButton(R.string.cancel) { _ ->
                it.dismiss()
                validator.updateButtonState()
            }

            // Covers dismissals not made through the three buttons above.
            it.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    validator.updateButtonState()
                }
            })

            it.setData(data)
            it.show()
        }
    }

    /**
     * Attaches a range check for the given bounds to the amount field and gives the validator the
     * continue button. From then on, the button's enabled state follows that check.
     */
    override fun showAmountLimits(min: Double, max: Double) {
        validator.addRangeValidator(
            min,
            max,
            findViewById<TextInputEditText>(ViewIds.paymentAmount_et),
            validator.amountRangeValidator
        )

        val paymentBtn = findViewById<Button>(ViewIds.paymentContinue_button)
        validator.setButton(paymentBtn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_express_pay_set_amount)
        // Injection must finish before attachView, because presenter and validator are lateinit
        // and reading them earlier throws.
        buildUiComponent()
            .inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detaches first so presenter callbacks stop reaching this view before the validator is
        // cleared.
        presenter.detachView()
        validator.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Keep only digits, the decimal point and the minus sign
        findViewById<TextInputEditText>(ViewIds.paymentAmount_et).text.toString().also {
            // For example, "$1,234.50" becomes "1234.50".
            amount = it.replace("[^0-9.\\-]".toRegex(), "")
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.express_pay_title))

        // A missing or null extra ends the screen before any listener is set or the presenter is
        // bound.
        val paymentMethod = intent.getSerializableExtra("paymentMethod") as PaymentMethod?
        if (paymentMethod == null) {
            Logger.error(TAG, "Payment method is null; aborting.")
            finish()
            return
        }

        ErrorMapper.applyAmountFormatting(findViewById(ViewIds.paymentAmount_et))

        findViewById<TextInputEditText>(ViewIds.paymentAmount_et).setText(amount)

        // Starts disabled; validator.updateButtonState re-enables it once showAmountLimits has
        // registered the button.
        findViewById<Button>(ViewIds.paymentContinue_button).isEnabled = false

        findViewById<TextInputEditText>(ViewIds.paymentAmount_et)
            .onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    validator.updateButtonState()
                }
            }
        }

        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.paymentCancel_button)) { finish() }

        ViewExtensions.setOnClick(findViewById<Button>(ViewIds.paymentContinue_button)) {
            // Disabled at once so repeat taps do not start a second review. The dialog exits or
            // the else branch turn it back on through the validator.
            findViewById<Button>(ViewIds.paymentContinue_button).isEnabled = false
            // The stripped text is parsed only for the presenter's range check; for example,
            // "$25.00" gives 25.0. The review itself gets Money.parseAmount of the raw field text.
            val amount = findViewById<TextInputEditText>(ViewIds.paymentAmount_et)
                .text.toString()
                .replace("[^0-9.\\-]".toRegex(), "").toDouble()
            if (presenter.isAmountValid(amount)) {
                presenter.reviewPayment(
                    Money.parseAmount(
                        findViewById<TextInputEditText>(
                            ViewIds.paymentAmount_et
                        ).text.toString()
                    )
                )
            } else {
                validator.updateButtonState()
            }
        }

        // Bound last, after the field, listeners and button are in place, so presenter callbacks
        // find a ready screen.
        presenter.bindPaymentMethod(paymentMethod)
    }

    /**
     * An OK-only list dialog whose action navigates up to ExpressBillingActivity, which closes
     * this screen.
     */
    override fun showConfirmation(@StringRes title: Int, confirmationData: List<ListItem>) {
        ListDialog(this).also {
            it.setTitle(title)
            it.setDialogType(ButtonDialog.DialogType.CONFIRMATION)
            it.setData(confirmationData)
            it.setPositiveLabel(R.string.ok)
            it.setPositiveAction { _ ->
                it.dismiss()
                NavUtils.navigateUpTo(this, Intent(this, ExpressBillingActivity::class.java))
            }
            it.show()
        }
    }

    companion object {
        private const val TAG = "SetAmountActivity"
    }
}
