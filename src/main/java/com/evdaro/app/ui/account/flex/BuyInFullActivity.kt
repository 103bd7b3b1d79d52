/*
 * Shows the details for paying off a contract in one lump sum and collects the payment choices
 * needed to authorize it. The activity renders what the injected presenter pushes through the
 * PayoffView callbacks (amounts, device name, payment nickname, progress, dialogs) and forwards
 * user input back to it (chosen payment method, expiration date, yes/no answer, agree tap). Views
 * are fetched through a lazy id cache, and the injected validator is handed the agree button and
 * the fields whose state it checks. Injection and attachView must run in onCreate before
 * onPostCreate wires the views and asks the presenter to load the contract.
 */
package com.evdaro.app.ui.account.flex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.ViewIds
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.ButtonDialog
import com.evdaro.app.dialog.ListDialog
import com.evdaro.app.dialog.SelectorDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.account.AccountDashboardActivity
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.billing.quickpay.QuickPayDialog
import com.evdaro.app.ui.billing.quickpay.overview.QuickPayOverviewViewModel
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.setOnClick
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import org.threeten.bp.format.DateTimeFormatter

class BuyInFullActivity : BaseActivity(), PayoffPaymentPresenter.PayoffView {

    @Inject
    internal lateinit var presenter: PayoffPaymentPresenter

    @Inject
    lateinit var validator: InputValidator
    /**
     * Holds the latest answer state of the yes/no question for the validator; showPoofQuestion
     * resets it to false and a radio click or showPayoffDetails pushes true.
     */
    val poofSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    /**
     * Created on first lookup rather than at construction and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun requirePresenter() = presenter

    private fun requireValidator() = validator

    // Looks up a view by id and caches it for later lookups
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }

    override fun getAnalyticsPageName() = "Own It Now Lump Sum"

    override fun getAnalyticsSiteSubsection() = "Account"

    override fun getPresenter(): BasePresenter<*> = requirePresenter()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with an OK result and a non-null intent carries a payment method;
        // super is called for every result.
        if (requestCode == 1
            && resultCode == Activity.RESULT_OK && data != null
        ) {
            val paymentMethod: PaymentMethod = data.getSerializableExtra("oneTimePayment") as PaymentMethod
            requirePresenter().selectPaymentMethod(paymentMethod)
            // A method with a null or empty id is treated as manually entered rather than saved.
            requirePresenter().setManualEntry(paymentMethod.id.isNullOrEmpty())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flex_buy_in_full)
        // Injection must run before attachView because presenter is a lateinit field and would
        // throw if read first.
        buildUiComponent().inject(this)
        requirePresenter().attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Validator registrations are cleared before the view is detached, so nothing keeps
        // references to this activity's views.
        validator.clear()
        requirePresenter().detachView()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.title_sprint_flex))
        setActionBarHomeEnabled(true)

        val contractId = intent.getStringExtra("extra_contract_id")
        val subscriptionId = intent.getStringExtra("extra_subscription_id")
        // With no contract id the activity finishes, but the rest of this method still runs and
        // wires up the views.
        if (contractId.isNullOrEmpty()) {
            finish()
        } else {
            // A missing subscription id is passed on as an empty string.
            requirePresenter().loadContract(contractId, subscriptionId ?: "")
        }

        val paymentMethodEt = find<TextInputEditText>(ViewIds.paymentMethod_et)
        // The payment method field is validated from the start; the expiration field only gets a
        // validator once showExpirationError runs.
        validator.addValidator(paymentMethodEt, validator.notAddPaymentMethodValidator)

        val agreeButton = find<Button>(ViewIds.agreeBtn)
        validator.setButton(agreeButton)

        val cancelButton = find<Button>(ViewIds.cancelBtn)

        cancelButton.setOnClick { finish() }
        agreeButton.setOnClick {
            // The current expiration text is read at tap time, so it reflects whatever the date
            // picker last wrote.
            val expirationDate: TextInputEditText = find(ViewIds.paymentExpirationDate_et)
            val date = expirationDate.text.toString()
            requirePresenter().showEditPaymentDialog(date)
        }

        val paymentExpirationDateEt = find<TextInputEditText>(ViewIds.paymentExpirationDate_et)
        paymentExpirationDateEt.setOnClick {
            ExpirationDialog(this) { date ->
                val formattedDate = date.format(DateTimeFormatter.ofPattern("MM/yy"))
                find<TextInputEditText>(ViewIds.paymentExpirationDate_et).setText(formattedDate)
                // Picking a date re-runs showExpirationError, which re-registers the expiration
                // validator and refreshes the button state.
                showExpirationError(formattedDate)
            }.show()
        }

        paymentMethodEt.setOnClick { showPaymentMethodDialog() }
    }

    override fun hideExpirationError() {
        // The validator is removed before the text is cleared so the emptied field no longer
        // counts against the agree button.
        validator.removeValidators(find(ViewIds.paymentExpirationDate_et))
        find<TextInputEditText>(ViewIds.paymentExpirationDate_et).setText("")
        find<TextInputLayout>(ViewIds.paymentExpirationDate_til).visibility = View.GONE
        validator.updateButtonState()
    }

    override fun hideLoading2() {
        find<NestedScrollView>(ViewIds.content).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // Calls the base class's refreshContent, not the override below, which only hides this
        // screen's progress layout.
        super.refreshContent()
    }

    override fun refreshContent() {
        find<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.GONE
    }

    override fun showConfirmation(titleRes: Int, confirmationData: List<ListItem>) {
        val alert = ListDialog(this)
        // Touching outside cannot dismiss it; the OK button is the way out.
        alert.setCanceledOnTouchOutside(false)
        alert.setTitle(titleRes)
        alert.setDialogType(ButtonDialog.DialogType.CONFIRMATION)
        alert.setData(confirmationData)
        alert.setPrimaryButton(R.string.ok)
        // Any dismissal, including pressing OK, opens the account dashboard.
        alert.setOnDismissListener {
            val confirmIntent = intentHelper.createIntent(this@BuyInFullActivity, AccountDashboardActivity::class.java)
            startActivity(confirmIntent)
        }
        alert.show()
    }

    override fun showDeviceName(value: String) {
        find<TextView>(ViewIds.line1Label).text = value
    }

    override fun showExpirationError(expDate: String) {
        val agreeButton: Button = find(ViewIds.agreeBtn)
        // The button is disabled at once, before updateButtonState reevaluates it with the new
        // expiration validator.
        agreeButton.isEnabled = false
        find<TextInputLayout>(ViewIds.paymentExpirationDate_til).visibility = View.VISIBLE
        find<TextInputEditText>(ViewIds.paymentExpirationDate_et).setText(expDate)
        validator.addValidator(find(ViewIds.paymentExpirationDate_et), validator.expirationDateValidator)
        validator.updateButtonState()
    }

    override fun showLoading() {
        find<NestedScrollView>(ViewIds.content).visibility = View.GONE
    }

    override fun showPayoffDetails() {
        find<LinearLayout>(ViewIds.poof_layout).visibility = View.GONE
        poofSubject.onNext(true)
    }

    override fun showPayoffTotal(value: String) {
        find<TextView>(ViewIds.line3Value).text = value
    }

    private fun showPaymentMethodDialog() {
        // The presenter is passed to the dialog along with the items it builds.
        val dialogImpl = SelectorDialog(this, presenter)
        dialogImpl.setTitle(getString(R.string.payment_methods_dialog_title))
        dialogImpl.setItems(requirePresenter().buildPaymentMethodItems())
        dialogImpl.setPrimaryButton(R.string.ok_button)
        dialogImpl.setNegativeButton(R.string.cancel_button)
        dialogImpl.show()
    }

    override fun showPaymentNickname(value: String) {
        find<TextInputEditText>(ViewIds.paymentMethod_et).setText(value)
    }

    override fun showPaymentOptions(data: QuickPayOverviewViewModel, editAction: ClickAction, authorizeAction: ClickAction) {
        val dialog = QuickPayDialog(this)
        dialog.setTitle(R.string.flex_payment_arrangement)
        // Edit only closes the dialog; the editAction argument is not invoked here.
        dialog.setHeaderAction(R.string.edit) {
            dialog.dismiss()
            requireValidator().updateButtonState()
        }

        dialog.setSecondaryButton(R.string.authorize) {
            dialog.dismiss()
            authorizeAction.execute()
            requireValidator().updateButtonState()
        }

        // Uses cancel rather than dismiss, unlike the other two buttons.
        dialog.setPrimaryButton(R.string.cancel) {
            dialog.cancel()
            requireValidator().updateButtonState()
        }
        dialog.setData(data)
        dialog.show()
    }

    override fun showProgress(message: String) {
        // Delegates to the base class dialog; the override below instead shows the inline progress
        // layout with the message.
        super.showProgressDialog(message)
    }

    override fun showProgressDialog(message: String) {
        find<TextView>(ViewIds.progressText_tv).text = message
        find<LinearLayout>(ViewIds.contentLoadingProgress).visibility = View.VISIBLE
    }

    override fun showPoofQuestion() {
        val layout = find<LinearLayout>(ViewIds.poof_layout)
        layout.visibility = View.VISIBLE
        // The subject is registered under key 1; each call registers it again and resets the radio
        // buttons.
        validator.addObservableValidator(1, poofSubject, validator.identity)

        find<RadioGroup>(ViewIds.poof_selection).clearCheck()
        // Pushed after clearCheck, so the latest value stays false until one of the radio buttons
        // is clicked.
        poofSubject.onNext(false)
        // Both answers push true, since any choice completes the question; only the value sent to
        // the presenter differs.
        find<RadioButton>(ViewIds.poof_rb_yes).setOnClick {
            poofSubject.onNext(true)
            requirePresenter().setCardOwnedByPoof(true)
        }
        find<RadioButton>(ViewIds.poof_rb_no).setOnClick {
            poofSubject.onNext(true)
            requirePresenter().setCardOwnedByPoof(false)
        }
    }

    override fun showPurchaseAmount(value: String) {
        find<TextView>(ViewIds.line1Value).text = value
    }

    override fun showUnbilledTax(value: String) {
        find<TextView>(ViewIds.line2Value).text = value
    }
}
