/*
 * Screen for enrolling in, updating or cancelling autopay, acting as the view that
 * AutopayPresenter drives. The presenter is injected and attached in onCreate, and detached in
 * onDestroy. onPostCreate hides both cards and wires every control to presenter calls before
 * asking the presenter to load data. The presenter then calls back into the view methods to fill
 * the header, discounts, warnings and payment method, and to fade cards in. The authorize button's
 * enabled state is shared by the warning, the ownership question and the payment method result, so
 * the order of those calls decides whether it ends up enabled.
 */
package com.evdaro.app.ui.billing.autopay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.ListDialog
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.util.setOnClickAction
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_autopay_manage.*

class AutopayManageActivity : BaseActivity(), AutopayPresenter.AutopayView {

    // region Activity Lifecycle
    @Inject
    @get:JvmName("getScreenPresenter") lateinit var presenter: AutopayPresenter
    override fun getPresenter(): BasePresenter<*> = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_autopay_manage)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // The presenter is detached before the base teardown runs, so it stops calling view
        // methods on a destroyed screen.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Both cards start transparent, shifted down and gone, so the later fadeInView calls can
        // slide them into place.
        content_card.hideView()
        alert_card.hideView()
        setActionBarTitleRes(R.string.autopay_dialog_title)
        setActionBarIcon(R.drawable.cancel)
        autopay_authorize_button.setOnClickAction { presenter.submitAutopayUpdate() }
        update_payment_method_button.setOnClickAction { presenter.openManagePaymentMethods() }
        autopay_cancel_button.setOnClickAction { presenter.showCancelAutopayDialog() }
        add_payment_method_button.setOnClickAction { presenter.addPaymentMethod() }
        paymentMethodSelector_et.setOnClickAction { openPaymentMethodDialog() }
        autopaytermsAndConditionsTextView.setOnClickAction {
            val messageDialog = MessageDialog(this)
            messageDialog.setTitle(R.string.terms_and_condition_header_text)
            messageDialog.setMessageResId(R.string.autopay_terms_and_conditions_statement)
            messageDialog.setPositiveLabel(R.string.ok_button)
            messageDialog.setPositiveAction { messageDialog.dismiss() }
            messageDialog.show()
            presenter.trackPageView(
                    "Autopay Terms and Conditions",
                    "Billing"
            )
        }
        // Loading comes last, after every listener and the hidden starting state are in place, so
        // the presenter's callbacks find the views ready.
        presenter.loadAutopayData()
    }
    // endregion

    // region Analytics
    override fun getAnalyticsPageName() = ""
    override fun getAnalyticsSiteSubsection() = ""
    // endregion

    // region Overrides
    override fun onBackPressed() {
        // Marks the screen as cancelled before hideLoading, and does not call the base back
        // handling.
        setResult(Activity.RESULT_CANCELED)
        hideLoading()
    }

    /*
     * An empty message shows the inline progress bar instead of the progress dialog.
     */
    override fun showProgressDialog(message: String) {
        if (message.isEmpty()) {
            progress_bar.visibility = View.VISIBLE
        } else {
            super.showProgressDialog(message)
        }
    }

    // Pairs with showProgressDialog. If the full progress dialog is showing, the base class
    // handles it; otherwise the inline bar shown for an empty message is hidden.
    override fun refreshContent() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            super.refreshContent()
        } else {
            progress_bar.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 1 is handled here; any other code is passed to super alone. The
            // alert card is cleared on every result.
            1 -> {
                alert_card.hideView()
                // A cancelled result or one without data hides the form and reloads, so the screen
                // shows the presenter's state again.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    content_card.fadeInView()
                    hideEnrollWarning()
                    val selectedPaymentMethod =
                            data.getSerializableExtra(
                                    "oneTimePayment"
                            ) as PaymentMethod
                    presenter.setSelectedMethod(selectedPaymentMethod)
                    // A payment method without a nickname shows as empty text rather than null.
                    setPaymentMethodName(selectedPaymentMethod.nickname ?: "")
                    autopay_authorize_button.isEnabled = true
                } else {
                    content_card.hideView()
                    presenter.loadAutopayData()
                }
            }
        }
    }
    // endregion

    // region Autopay Form View

    override fun showAutopayForm() {
        // For a new enrollment, the divider and every part of the cancel section are hidden.
        divider.visibility = View.GONE
        cancel_section_header.visibility = View.GONE
        cancel_section_description.visibility = View.GONE
        autopay_cancel_button.visibility = View.GONE
    }

    override fun showAutopayUpdate() {
        divider.visibility = View.VISIBLE
        cancel_section_header.visibility = View.VISIBLE
        cancel_section_description.visibility = View.VISIBLE
        autopay_cancel_button.visibility = View.VISIBLE
        // When updating an existing enrollment, authorize starts disabled until a new payment
        // method result or an ownership answer enables it.
        autopay_authorize_button.isEnabled = false
    }

    override fun setPaymentMethodName(nickname: String?) {
        paymentMethodSelector_et.setText(nickname)
    }

    override fun showHeader(header: String, subHeader: String) {
        contentCard_header.text = header
        contentCard_subheader.text = subHeader
    }

    override fun showDiscounts(cardAOOwned: Boolean, currentDiscount: String?, availableDiscount: String) {
        // The message is hidden only when both discounts are null or empty. Otherwise the owned
        // case formats both values into one string, and any other case formats only
        // availableDiscount.
        if (currentDiscount.isNullOrEmpty() && availableDiscount.isNullOrEmpty()) {
            autopayEnrollMessage.visibility = View.GONE
        } else {
            val enrollMessage: String
            if (cardAOOwned && availableDiscount != null) {
                enrollMessage = String.format(getString(R.string.autopay_enroll_asl_discounts), currentDiscount, availableDiscount)
            } else {
                enrollMessage = String.format(getString(R.string.autopay_enroll_discounts), availableDiscount)
            }
            autopayEnrollMessage.text = enrollMessage
            autopayEnrollMessage.visibility = View.VISIBLE
        }
    }

    override fun showEnrollWarning(
            warningMessage: String,
            showUpdateButton: Boolean
    ) {
        // hidePoofDialog re-enables authorize, so it must run before the line below disables it
        // again; swapping them would leave authorize enabled under a warning.
        hidePoofDialog()
        paymentMethodSelector_til.isErrorEnabled = true
        paymentMethodSelector_til.error = warningMessage
        autopay_authorize_button.isEnabled = false
        if (showUpdateButton) {
            update_payment_method_button.visibility = View.VISIBLE
        } else {
            update_payment_method_button.visibility = View.GONE
        }
    }

    override fun hideEnrollWarning() {
        paymentMethodSelector_til.error = ""
        paymentMethodSelector_til.isErrorEnabled = false
        update_payment_method_button.visibility = View.GONE
        // If the ownership question is visible, authorize is enabled only once a radio button is
        // checked; with nothing checked, the id is NO_ID and the result is false. If the question
        // is not shown, authorize is enabled.
        autopay_authorize_button.isEnabled =
                if (poof_layout.visibility == View.VISIBLE)
                    poof_selection.checkedRadioButtonId != View.NO_ID
                else
                    true
    }

    override fun showCancelDialog(
            warningMessage: String,
            positiveButton: String,
            negativeButton: String
    ) {
        val messageDialog = MessageDialog(this)
        messageDialog.setTitle(R.string.autopay_cancel)
        messageDialog.dialogType = ButtonDialog.DialogType.ALERT
        messageDialog.setMessage(warningMessage)
        // Only the positive button acts; the negative button and dismissing the dialog both leave
        // the enrollment as it is.
        messageDialog.setPositiveButtonText(positiveButton) {
            presenter.cancelAutopay()
        }
        messageDialog.setNegativeButtonText(negativeButton)
        // Cancelling the dialog does nothing extra.
        messageDialog.setOnCancelListener { }
        messageDialog.show()
    }
    // endregion

    // region Autopay Transition View

    override fun showContent() {
        // Reveals the form card after its 300 ms delay.
        content_card.fadeInView()
    }

    override fun showErrorDialog(header: String, message: String, isError: Boolean) {
        error_header.text = header
        error_message.text = message
        alert_card.fadeInView()
    }

    override fun showConfirmation(title: Int, content: MutableList<out ListItem>) {
        val listDialog = ListDialog(this)
        listDialog.setTitle(title)
        listDialog.dialogType = ButtonDialog.DialogType.CONFIRMATION
        listDialog.setData(content)
        // Confirming sets RESULT_OK and then calls hideLoading.
        listDialog.setPositiveButton(R.string.ok) {
            setResult(Activity.RESULT_OK)
            hideLoading()
        }
        listDialog.show()
    }
    // endregion

    // region PoofDialog View
    override fun showPoofDialog() {
        poof_layout.visibility = View.VISIBLE
        autopay_authorize_button.isEnabled = false
        // Clears any earlier answer, so authorize stays disabled until the user picks yes or no
        // again.
        poof_selection.clearCheck()
        poof_rb_yes.setOnClickAction {
            autopay_authorize_button.isEnabled = true
            // Both buttons report poof_rb_yes.isChecked: tapping yes sends true, and tapping no
            // sends false.
            presenter.setCardAOOwned(poof_rb_yes.isChecked)
        }
        poof_rb_no.setOnClickAction {
            autopay_authorize_button.isEnabled = true
            presenter.setCardAOOwned(poof_rb_yes.isChecked)
        }
    }

    override fun hidePoofDialog() {
        poof_layout.visibility = View.GONE
        // Hiding the question removes its block on authorize.
        autopay_authorize_button.isEnabled = true
    }

    // endregion

    // region Payment Method Picker
    private fun openPaymentMethodDialog() {
        // The presenter is passed to the selector and also supplies the list of payment methods it
        // shows.
        val dialog = SelectorDialog(this, presenter)
        dialog.setTitle(getString(R.string.payment_methods_dialog_title))
        dialog.bindData(presenter.loadPaymentMethods())
        dialog.setPositiveButton(R.string.ok_button)
        dialog.setNegativeButton(R.string.cancel_button)
        dialog.show()
    }
    // endregion

    // region Utility View Extensions
    // Hides the view and moves it down so that fadeInView can slide it back in.
    private fun View.hideView() {
        alpha = 0f
        translationY = 400f
        visibility = View.GONE
    }

    private fun View.fadeInView() {
        // Visibility switches to VISIBLE only when the animation starts, so the view stays gone
        // during the 300 ms delay. It then fades in and slides up from the 400 offset over 400 ms,
        // slowing as it ends.
        this.animate()
                .setStartDelay(300)
                .alpha(1f)
                .translationY(0f)
                .setDuration(400)
                .setInterpolator(DecelerateInterpolator())
                .withStartAction { visibility = View.VISIBLE }
    }
    // endregion
}
