/*
 * Runs the add-card form as a custom FrameLayout that sets itself up in onFinishInflate. It
 * injects a presenter and an InputValidator, registers every text field plus the poof radio choice
 * with the validator, and hands the save button to that validator. Field text is copied into
 * private string properties only when save, cancel or hasAnyFieldFilled needs it, then passed to
 * presenter.saveCard with the one-time flag and the poof yes choice. The hosting activity sets the
 * saving, primary, one-time and navigate-to-manage flags through the public setters. Most
 * AddCardView callbacks either go to that activity, cast to BaseActivity, or do nothing. The
 * screen closes through setResult, which returns the PaymentMethod, or through showSuccessMessage;
 * both finish the activity.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.actions.StartActivityForResultAction
import com.evdaro.app.di.DaggerUiComponent
import com.evdaro.app.di.UiComponent
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.ui.billing.paymentmethods.AddCardPresenter.AddCardView
import com.evdaro.app.ui.login.LoginPresenter
import com.evdaro.app.util.ExpirationDialog
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.app.util.onClick
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Its context must be the hosting Activity, because many members cast it to Activity, BaseActivity
 * or AddPaymentMethodActivity.
 */
class AddCardLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AddCardView {

    @Inject internal lateinit var presenter: AddCardPresenter
    @Inject internal lateinit var validator: InputValidator

    /**
     * These six strings hold snapshots of the form fields. Only getEditFieldText updates them, so
     * any code that reads them has to call it first.
     */
    private var nameOnCard: String = ""
    private var cardNumber: String = ""
    private var expirationDate: String = ""
    private var zipCode: String = ""
    private var securityCode: String = ""
    private var accountNickname: String = ""

    // Is this addCardLayout for one-time payment
    private var oneTimePayment: Boolean = false

    // Are we saving payment info?
    private var savingPayment: Boolean = false

    // Is this a primary payment method (aka Default)
    private var primaryPayment: Boolean = false

    // Are there no payments saved for this user?
    private var noPaymentsSaved: Boolean = false

    // Whether to open the manage payments screen once the card is saved.
    private var navigateToManage: Boolean = true

    // Track poof selection.
    private val poofSelection: BehaviorSubject<Boolean> = BehaviorSubject.create()

    companion object {
        // Returns the inflated view cast to AddCardLayout, so the root element of
        // R.layout.add_card must be this class.
        fun inflate(group: ViewGroup, attachToRoot: Boolean): AddCardLayout {
            val view = LayoutInflater.from(group.context).inflate(R.layout.add_card, group, attachToRoot)
            return view as AddCardLayout
        }
    }

    /**
     * Builds a new UiComponent from the application's component on every call; setUp calls it once
     * to inject the presenter and validator.
     */
    private fun injector(): UiComponent {
        return DaggerUiComponent.builder().appComponent(App.get(context).component()).build()
    }

    /**
     * Order matters here. Injection has to come before any use of presenter or validator. The
     * fields are registered before setSubmitButton and validateAll, so the first validation pass
     * sees all of them. The click and checkbox listeners are attached last.
     */
    private fun setUp() {
        injector().injectAddCardLayout(this)
        presenter.attachView(this)

        // Disable save button until data validated
        findViewById<Button>(ViewIds.save).isEnabled = false

        val tvNameOnCard = findViewById<TextInputEditText>(ViewIds.tvNameOnCard)
        validator.registerField(tvNameOnCard, validator.nameOnCardRule())

        val cardNumberTextField = findViewById<TextInputEditText>(ViewIds.cardNumberTextField)
        validator.registerField(cardNumberTextField, validator.cardNumberRule())

        val expirationDateTextField = findViewById<TextInputEditText>(ViewIds.expirationDateTextField)
        validator.registerField(expirationDateTextField, validator.expirationDateRule())

        val zipCodeTextField = findViewById<TextInputEditText>(ViewIds.zipCodeTextField)
        validator.registerField(zipCodeTextField, validator.zipCodeRule())

        // ccv code field is validated together with the card number field
        val securityCodeTextField = findViewById<TextInputEditText>(ViewIds.securityCodeTextField)
        validator.registerDependentField(securityCodeTextField,
                findViewById<TextInputEditText>(ViewIds.cardNumberTextField),
                validator.securityCodeRule())

        // The poof selection is validated as well.
        validator.registerSelection(1, poofSelection, validator.selectionRule())
        // The validator receives the save button and then validates every registered field before
        // the poof subject holds any value.
        validator.setSubmitButton(findViewById<Button>(ViewIds.save))
        validator.validateAll()
        // The BehaviorSubject keeps false as its current value until a poof radio button is
        // clicked. Both buttons push true, so the subject records that a choice was made, not
        // which choice.
        poofSelection.onNext(false)

        setUpClickListeners()
        setUpCheckBoxListeners()
    }

    /**
     * When saving is switched off, the primary box is unchecked and locked and the button reads
     * add_payment_continue. When it is switched on, the button reads save and the primary box
     * unlocks only if the user already has saved payments. If noPaymentsSaved is true and the box
     * is being unchecked, primaryPayment is first forced to true and then reset to false by the
     * unchecked branch.
     */
    private fun setUpCheckBoxListeners() {
        val savePaymentCheckBox = findViewById<CheckBox>(ViewIds.savePaymentCheckBox)
        savePaymentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            savingPayment = isChecked
            // If there is not payment saved for a given user, then the currently added payment
            // will take priority (default = selected).
            if (noPaymentsSaved) {
                primaryPayment = true
                val primaryPaymentCheckBox: CheckBox = findViewById(ViewIds.primaryPaymentCheckBox)
                primaryPaymentCheckBox.isChecked = true
                primaryPaymentCheckBox.isEnabled = false
            }

            // Disable primary payment checkbox until savePaymentCheckBox is selected
            if (!isChecked) {
                primaryPayment = false
                val primaryPaymentCheckBox: CheckBox = findViewById(ViewIds.primaryPaymentCheckBox)
                primaryPaymentCheckBox.isChecked = false
                primaryPaymentCheckBox.isEnabled = false
                // Change continue button's text when savePaymentCheckBox is unchecked
                findViewById<Button>(ViewIds.save).text =
                        this@AddCardLayout.getResources().getText(R.string.add_payment_continue)
            } else {
                if (!noPaymentsSaved) {
                    findViewById<CheckBox>(ViewIds.primaryPaymentCheckBox).isEnabled = true
                }
                // Change continue button's text when savePaymentCheckBox is checkd
                findViewById<Button>(ViewIds.save).text =
                        this@AddCardLayout.getResources().getText(R.string.save)
            }
        }

        // Code elsewhere in this class sets isChecked on this box, and those changes also fire
        // this listener, which keeps primaryPayment in step with the box.
        val primaryPaymentCheckBox: CheckBox = findViewById(ViewIds.primaryPaymentCheckBox)
        primaryPaymentCheckBox.setOnCheckedChangeListener { _, isChecked ->
            primaryPayment = isChecked
        }
    }

    private fun setUpClickListeners() {
        // The date chosen in ExpirationDialog is written back into the same field as a two-digit
        // month, a slash and a two-digit year.
        findViewById<TextInputEditText>(ViewIds.expirationDateTextField).onClick {
            val dialog = ExpirationDialog(context) { date: LocalDate ->
                findViewById<TextInputEditText>(ViewIds.expirationDateTextField)
                        .setText(date.format(DateTimeFormatter.ofPattern("MM/yy")))
            }
            dialog.show()
        }

        // The fields are snapshotted first so saveCard gets the current text. The poof argument
        // comes straight from the yes radio button, not from poofSelection. The button is disabled
        // after the call, and handleGlobalError runs validateAll again when an error comes back.
        findViewById<Button>(ViewIds.save).onClick {
            getEditFieldText()
            presenter.saveCard(nameOnCard, cardNumber, expirationDate, zipCode, securityCode,
                    accountNickname, oneTimePayment, findViewById<RadioButton>(ViewIds.poof_rb_yes).isChecked)
            findViewById<Button>(ViewIds.save).isEnabled = false
        }

        // If every field is empty, the activity is only finished, which needs a BaseActivity. If
        // any field has text, the cast is to AddPaymentMethodActivity so that it can show its
        // discard prompt.
        findViewById<Button>(ViewIds.cancel).onClick {
            getEditFieldText()
            if (nameOnCard.isEmpty() && cardNumber.isEmpty() && expirationDate.isEmpty() &&
                    zipCode.isEmpty() && securityCode.isEmpty() && accountNickname.isEmpty()) {
                // If all field are empty, then just exit
                (context as BaseActivity).finish()
            } else {
                // If only some fields are empty, then show a dialog to prompt user whether he/she
                // wants to discard.
                (context as AddPaymentMethodActivity).showSaveErrorDialog()
            }
        }

        // Without camera permission, the click only requests it with code 1451 and does not start
        // the scanner, so the user has to tap again after granting it. With permission, the scan
        // activity starts with request code 3, and setCardValues later reads the scan extra from
        // the returned Intent.
        findViewById<ImageView>(ViewIds.cardNumberCardio).onClick {
            // Ensure that camera permission granted, before launching Card I/O
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context as Activity,
                        arrayOf(Manifest.permission.CAMERA),
                        1451)
            } else {
                presenter.trackClick("Clicked - Card I/O Capture",
                        "Add Payment Method")
                // Expiry is required and card.io's confirmation screen is suppressed, so the
                // result comes back straight after the scan.
                val intent = Intent(context, CardIOActivity::class.java)
                        .putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS,
                                context.getString(R.string.card_io_message))
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                        .putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
                (context as AddPaymentMethodActivity).startActivityForResult(intent, 3)
            }
        }

        // Yes and no both push true, so validation only learns that some poof option was clicked.
        findViewById<RadioButton>(ViewIds.poof_rb_yes).onClick {
            poofSelection.onNext(true)
        }

        findViewById<RadioButton>(ViewIds.poof_rb_no).onClick {
            poofSelection.onNext(true)
        }

        findViewById<ImageView>(ViewIds.securityCodeHelp).onClick {
            showSecurityCodeHelp()
        }
    }

    /**
     * Copies all six fields into the matching properties. Save, cancel and hasAnyFieldFilled each
     * call it before they read those properties.
     */
    private fun getEditFieldText() {
        findViewById<TextInputEditText>(ViewIds.tvNameOnCard).text.toString().let {
            nameOnCard = it
        }

        findViewById<TextInputEditText>(ViewIds.cardNumberTextField).text.toString().let {
            cardNumber = it
        }

        findViewById<TextInputEditText>(ViewIds.expirationDateTextField).text.toString().let {
            expirationDate = it
        }

        findViewById<TextInputEditText>(ViewIds.zipCodeTextField).text.toString().let {
            zipCode = it
        }

        findViewById<TextInputEditText>(ViewIds.securityCodeTextField).text.toString().let {
            securityCode = it
        }

        findViewById<TextInputEditText>(ViewIds.accountNicknameTextField).text.toString().let {
            accountNickname = it
        }
    }

    /**
     * Calling this before setUp throws, because the lateinit presenter has not been injected yet.
     */
    override fun getPresenter(): BasePresenter<*> {
        return presenter
    }

    /**
     * Sends the PaymentMethod back with RESULT_OK under the extra key oneTimePayment and then
     * finishes the activity, so the caller has to read that key.
     */
    override fun setResult(paymentMethod: PaymentMethod) {
        val data: Intent = Intent().putExtra(
            "oneTimePayment",
            paymentMethod
        )

        (context as Activity).setResult(Activity.RESULT_OK, data)
        (context as Activity).finish()
    }

    /**
     * The three analytics getters return whatever the hosting BaseActivity reports.
     */
    override fun getAnalyticsPageName(): String {
        return host.analyticsPageName
    }

    override fun getAnalyticsOriginSiteSubsection(): String {
        return host.analyticsOriginSiteSubsection
    }

    override fun getAnalyticsSiteSubsection(): String {
        return host.analyticsSiteSubsection
    }

    /**
     * These AddCardView callbacks do nothing in this layout, and getAnalyticsValue always answers
     * null.
     */
    override fun removePreference(key: String) {}

    fun showOfflineState() {}

    fun onAccountChanged() {}

    fun showLoading() {}

    override fun putAnalyticsParam(key: String, value: Any) {}

    override fun getAnalyticsValue(key: String, defaultValue: Any): Any? {
        return null
    }

    fun showContent() {}

    fun invalidateMenu() {}

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing ManagePaymentMethodActivity in the
     * task to the front and hands it the intent, instead of creating a new instance. This screen
     * is finished whether or not that navigation happens.
     */
    override fun showSuccessMessage() {
        // Open the manage payments screen unless told not to, then close this screen.
        if (navigateToManage) {
            val intent = Intent(context, ManagePaymentMethodActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
        (context as Activity).finish()
    }

    override fun setAuthenticationMenuItem(isLoggedIn: Boolean) {}

    fun setNightMode(nightModeActive: Boolean) {}

    override fun refreshContent() {
        (context as BaseActivity).refreshContent()
    }

    override fun hideLoading() {}

    fun setModeActive(modeActive: Boolean) {}

    fun setEverythingSdkActive(everythingSDKActive: Boolean) {}

    /**
     * Reflects the primary checkbox through its listener, or the last value passed to
     * setPrimaryPayment.
     */
    override fun isPrimary(): Boolean {
        return primaryPayment
    }

    /**
     * Returns savingPayment, which the save checkbox listener or setSavingPayment set, so the name
     * reports the save-payment choice.
     */
    override fun isServerSideAddEnabled(): Boolean {
        return savingPayment
    }

    override fun showEmptyState() {}

    fun refreshToolbar() {}

    override fun showErrorDialog(errorTitle: String, errorMsg: String, listener: View.OnClickListener?) {}

    /**
     * The host activity handles the error first. validateAll then runs again so the button
     * disabled by save can be re-evaluated, and the host's pair is returned unchanged.
     */
    override fun handleGlobalError(globalError: GlobalError, forceUI: Boolean): Pair<String, String> {
        return (context as BaseActivity).handleGlobalError(globalError, forceUI)
                .let {
                    validator.validateAll()
                    it
                }
    }

    /**
     * Goes through handleGlobalError with forceUI false, so the same handling and revalidation
     * side effects happen.
     */
    override fun getAnalyticsPair(globalError: GlobalError): Pair<String, String> {
        return handleGlobalError(globalError, false)
    }

    override fun executeActivityAction(activityClass: Class<*>, bundle: Bundle?) {
        StartActivityAction (context, activityClass, bundle).execute()
    }

    override fun createIntent(activityClass: Class<*>): Intent {
        return Intent(context, activityClass)
    }

    override fun makeActivityForResultAction(activityClass: Class<*>, bundle: Bundle?,
                    requestCode: Int): StartActivityForResultAction {
        return StartActivityForResultAction (context as Activity, activityClass,
                bundle, requestCode)
    }

    fun onSignedOut(showCancel: Boolean, causedByInactivity: Boolean) {}

    /**
     * Wraps an ACTION_VIEW intent for the uri and passes the caller's flags to
     * PendingIntent.getActivity unchanged.
     */
    override fun createPendingIntent(requestCode: Int, uri: Uri, flags: Int): PendingIntent {
        return PendingIntent.getActivity(context, requestCode,
                Intent(Intent.ACTION_VIEW, uri), flags)
    }

    override fun addListAction(action: ClickAction?, contentUnlockManager: LoginPresenter) {}

    override fun getPermissionStatus(permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(context as Activity, permissions, requestCode)
    }

    /**
     * Expects a string resource id, not literal text.
     */
    override fun showToast(message: Int) {
        Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
    }

    override fun makeActivityAction(activityClass: Class<*>, bundle: Bundle?): StartActivityAction {
        return StartActivityAction(context, activityClass, bundle)
    }

    override fun startActivity(intent: Intent) {
        context.startActivity(intent)
    }

    override fun showMessage(message: String) {
        (context as BaseActivity).showMessage(message)
    }

    // The rest of the screen's view is the hosting activity's.
    private val host: BaseActivity get() = context as BaseActivity
    /**
     * Passes isServicesRequest on as forceUI. The remaining overrides forward straight to the
     * hosting BaseActivity.
     */
    override fun buildAnalyticsPair(error: GlobalError, isServicesRequest: Boolean) = handleGlobalError(error, isServicesRequest)
    override fun dismissProgressDialog() = host.dismissProgressDialog()
    override fun finishView() = host.finishView()
    override fun setRefreshing(refreshing: Boolean) = host.setRefreshing(refreshing)
    override fun setSwipeEnabled(enabled: Boolean) = host.setSwipeEnabled(enabled)
    override fun findColorResource(colorName: String) = host.findColorResource(colorName)
    override fun refreshPage() = host.refreshPage()
    override fun setTitleResource(titleResource: Int) = host.setTitleResource(titleResource)
    override fun showError(title: String, body: String, listener: View.OnClickListener?) = host.showError(title, body, listener)
    override fun setButtonsEnabled(topEnabled: Boolean, bottomEnabled: Boolean) = host.setButtonsEnabled(topEnabled, bottomEnabled)
    override fun showProgressDialog(message: String) = host.showProgressDialog(message)
    override fun hideKeyboard() = host.hideKeyboard()
    override fun clearBackStack() = host.clearBackStack()
    override fun setLoading(isLoading: Boolean) = host.setLoading(isLoading)
    override fun navigateToHome() = host.navigateToHome()
    override fun showSignOutDialog() = host.showSignOutDialog()
    override fun navigateToLogin(redirect: Boolean) = host.navigateToLogin(redirect)
    override fun showFeatureUpdateDialog() = host.showFeatureUpdateDialog()

    /**
     * The primary box is only changed when saving is already on. With no payments it is checked
     * and locked; otherwise it is unchecked and unlocked. Because isServerSideAddEnabled reads
     * savingPayment, calling this before the save flag is set leaves the box alone.
     */
    public fun setNoPaymentsSaved(noPayments: Boolean) {
        noPaymentsSaved = noPayments

        if (isServerSideAddEnabled()) {
            val primaryPaymentCheckBox: CheckBox = findViewById(ViewIds.primaryPaymentCheckBox)
            primaryPaymentCheckBox.isChecked = noPayments
            primaryPaymentCheckBox.isEnabled = !noPayments
        }
    }

    /**
     * Setting isChecked fires the save-box listener only when the state actually changes. That
     * listener updates savingPayment, the button text and the primary box. The isEnabled
     * assignment on the primary box below then overrides whatever the listener set. For example,
     * with saveRequired true and noPaymentsSaved false, it ends enabled.
     */
    public fun setSaveRequired(saveRequired: Boolean) {
        // A required save checks the Save Payment CheckBox and locks it; otherwise it stays selectable.
        val savePaymentCheckBox: CheckBox = findViewById(ViewIds.savePaymentCheckBox)
        savePaymentCheckBox.isChecked = saveRequired
        savePaymentCheckBox.isEnabled = !saveRequired

        // Primary payment checkbox is only enabled when saving is required.
        val primaryPaymentCheckBox: CheckBox = findViewById(ViewIds.primaryPaymentCheckBox)
        primaryPaymentCheckBox.isEnabled = saveRequired && !noPaymentsSaved
    }

    /**
     * Only stores the flag; it does not change the save checkbox or the button text.
     */
    public fun setSavingPayment(saveRequired: Boolean) {
        savingPayment = saveRequired
    }

    /**
     * Null data, or data without the scan extra, is ignored. The card number field is set even
     * when the parcel is null, and setText(null) leaves it empty. Expiry is filled only when
     * card.io reports it valid, formatted by ViewTextHelper.
     */
    public fun setCardValues(data: Intent?) {
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            val scanResult: CreditCard? = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
            // Populate the card number field
            val cardNumber: String? = scanResult?.cardNumber

            val cardNumberEditText = findViewById<TextInputEditText>(ViewIds.cardNumberTextField)
            cardNumberEditText.setText(cardNumber)

            if (scanResult != null && scanResult.isExpiryValid()) {
                val expirationMonth = scanResult.expiryMonth
                val expirationYear = scanResult.expiryYear
                val expirationDate = ViewTextHelper.formatExpiryDate(expirationMonth, expirationYear)

                val expiryEditText = findViewById<TextInputEditText>(ViewIds.expirationDateTextField)
                expiryEditText.setText(expirationDate)
            }
        }
    }

    /**
     * Only stores the flag; the primary checkbox keeps its current state.
     */
    public fun setPrimaryPayment(primaryPayment: Boolean) {
        this.primaryPayment = primaryPayment
    }

    /**
     * Only true changes the button text to add_payment_continue. False leaves whatever text is
     * already there.
     */
    public fun setIsOneTimePayment(isOneTimePayment: Boolean) {
        oneTimePayment = isOneTimePayment
        if (oneTimePayment) {
            findViewById<Button>(ViewIds.save).setText(R.string.add_payment_continue)
        }
    }

    /**
     * Passing null throws because of the !! operator.
     */
    public fun setNavigateToManage(navigateToManage: Boolean?) {
        this.navigateToManage = navigateToManage!!
    }

    /**
     * The dialog is shown before its content is replaced with add_payment_ccv_help, and the ok
     * button is then looked up inside that layout. The page view is tracked as Security Code
     * Details under Billing.
     */
    private fun showSecurityCodeHelp() {
        val alertDialog: AlertDialog =
                AlertDialog.Builder(context).create()
        alertDialog.show()
        alertDialog.setContentView(R.layout.add_payment_ccv_help)
        val exitButton: View = alertDialog.findViewById(R.id.ok)
        exitButton.setOnClickListener(DismissClickListener(alertDialog))
        presenter.trackPageView("Security Code Details", "Billing")
    }

    /**
     * Refreshes the snapshots and returns true if any of the six fields has text. Whitespace
     * counts, since isNotEmpty is used. It is the inverse of the all-empty check in cancel.
     */
    public fun hasAnyFieldFilled(): Boolean {
        getEditFieldText()
        if (nameOnCard.isNotEmpty() || cardNumber.isNotEmpty() || expirationDate.isNotEmpty() ||
                zipCode.isNotEmpty() || securityCode.isNotEmpty() || accountNickname.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Undoes setUp's validator registration and attachView. Nothing in this class calls it, so the
     * owner has to call it when the screen goes away.
     */
    public fun clearAndDetach() {
        validator.clear()
        presenter.detachView()
    }

    /**
     * Skips setUp in layout-editor previews (isInEditMode). At runtime setUp runs only after the
     * child views are inflated, which its findViewById lookups need.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
        setUp()
    }
}
