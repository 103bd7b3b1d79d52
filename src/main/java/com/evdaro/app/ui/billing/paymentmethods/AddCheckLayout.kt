/*
 * Collects a checking account's routing number, account number and nickname and hands them to the
 * presenter to save. After inflation it injects its presenter and validator, attaches itself as
 * the presenter's view, and lets debounced validators on the two number fields drive the save
 * button's enabled state. The save and cancel clicks first copy the fields into private strings,
 * and the checkbox listeners keep the saving and primary flags in step with the two checkboxes.
 * Many view callbacks forward to the hosting activity, cast from the context, and several have
 * empty bodies.
 */
package com.evdaro.app.ui.billing.paymentmethods

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.evdaro.app.App
import com.evdaro.app.ViewIds
import com.evdaro.app.di.ActivityInjector
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.extensions.setOnClick
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.actions.StartActivityAction
import com.evdaro.app.actions.StartActivityForResultAction
import com.evdaro.app.ui.base.list.ClickAction
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.ui.login.LoginPresenter
import com.evdaro.care.R
import com.evdaro.core.payments.entities.PaymentMethod

class AddCheckLayout(cont: Context, attrs: AttributeSet) : FrameLayout(cont, attrs),
   AddPaymentMethodPresenter.AddPaymentMethodView {
   /**
    * Both are set by injectAddCheckLayout in initialize. Reading them before onFinishInflate has
    * run, or in edit mode where initialize is skipped, throws
    * UninitializedPropertyAccessException.
    */
   internal lateinit var presenter: AddPaymentMethodPresenter
   internal lateinit var validator: InputValidator
   /**
    * These three are filled only by getEditFieldText, so they hold what the fields showed at the
    * last save, cancel or hasUnsavedInput call, not live input.
    */
   private var accountNickname = ""
   private var routingNumber = ""
   private var accountNumber = ""
   /**
    * Set by setIsOneTimePayment and passed to saveCheckingAccount on each save click.
    */
   private var oneTimePayment = false
   /**
    * When true, the primary checkbox is forced on and locked whenever the save checkbox is
    * checked.
    */
   private var noPaymentsSaved = false
   /**
    * Mirrors the save-payment checkbox and is what hasAccount reports to the presenter.
    */
   private var savingPayment = false
   private var primaryPayment = false
   /**
    * Starts true, so close opens the manage screen unless setNavigateToManage(false) was called.
    */
   private var navigateToManage = true

   override fun isPrimary(): Boolean {
      return primaryPayment
   }

   /**
    * The layout is set after show(), replacing the dialog's default content, and the ok button is
    * then looked up inside that layout. Both help icons open this same dialog, and each opening
    * logs a page view.
    */
   private fun showCheckingHelp() {
      val dialog = AlertDialog.Builder(context).create()
      dialog.show()
      dialog.setContentView(R.layout.add_payment_checking_help)
      val okBtn = dialog.findViewById<View>(R.id.ok)
      okBtn.setOnClickListener(DismissDialogListener(dialog))
      presenter.trackPageView("Checking Account Details", "Billing")
   }

   private fun bindButtons() {
      val save = findViewById<Button>(ViewIds.save)
      // Fields are read before the presenter call so it gets current text. The button is disabled
      // after the call to block a repeat tap; buildAnalyticsPair later asks the validator to
      // update the button state again.
      save.setOnClick {
         getEditFieldText()
         presenter.saveCheckingAccount(routingNumber, accountNumber, accountNickname, oneTimePayment)
         findViewById<Button>(ViewIds.save).isEnabled = false
      }
      val cancel = findViewById<Button>(ViewIds.cancel)
      // The first branch casts the context to AddPaymentMethodActivity, so this layout only works
      // inside that activity; any other host throws ClassCastException.
      cancel.setOnClick {
         getEditFieldText()
         // Only ask before leaving when something has been entered
         if (!(routingNumber.isEmpty() && accountNumber.isEmpty() && accountNickname.isEmpty())) {
            (context as AddPaymentMethodActivity).showSaveErrorDialog()
         } else {
            (context as BaseActivity).finish()
         }
      }
      val routingHelp = findViewById<ImageView>(ViewIds.routingNumberHelp)
      routingHelp.setOnClick {
         showCheckingHelp()
      }
      val accountHelp = findViewById<ImageView>(ViewIds.accountNumberHelp)
      accountHelp.setOnClick {
         showCheckingHelp()
      }
   }

   private fun bindCheckBoxes() {
      val savePaymentCheckBox = findViewById<CheckBox>(ViewIds.savePaymentCheckBox)
      val primaryPaymentCheckBox = findViewById<CheckBox>(ViewIds.primaryPaymentCheckBox)
      // Example: with noPaymentsSaved true, checking save locks primary on. Unchecking it then
      // clears and locks primary, because the !isChecked branch runs after the noPaymentsSaved
      // branch and overrides it. Setting isChecked here also fires the primary listener below
      // whenever the state actually changes.
      savePaymentCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
         override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            setSavingPayment(isChecked)
            if (noPaymentsSaved) {
               setPrimaryPayment(true)
               primaryPaymentCheckBox.isChecked = true
               primaryPaymentCheckBox.isEnabled = false
            }
            if (!isChecked) {
               setPrimaryPayment(false)
               primaryPaymentCheckBox.isChecked = false
               primaryPaymentCheckBox.isEnabled = false
               // Without saving, the button reads as continue, the same label a one-time payment
               // gets.
               findViewById<Button>(ViewIds.save).text = resources.getText(R.string.add_payment_continue)
            } else {
               // With no saved payments, primary stays disabled because the block above has
               // already locked it on.
               if (!noPaymentsSaved) {
                  primaryPaymentCheckBox.isEnabled = true
               }
               findViewById<Button>(ViewIds.save).text = resources.getText(R.string.save)
            }
         }
      })
      // Both manual taps and the programmatic isChecked changes above end up here.
      primaryPaymentCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
         override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            setPrimaryPayment(isChecked)
         }
      })
   }

   /**
    * Builds a new component on the app-level graph; initialize calls it once per layout.
    */
   private fun buildUiComponent(): ActivityInjector {
      return AppComponentImpl.builder()
         .graph(App.from(context).component())
         .build()
   }

   /**
    * Injection must come before attachView and the validator calls, because it sets both lateinit
    * fields. The nickname field gets no validator, so it never affects whether save is enabled.
    * Listeners are bound last, once the validator holds the button.
    */
   private fun initialize() {
      buildUiComponent().injectAddCheckLayout(this)
      presenter.attachView(this)

      findViewById<Button>(ViewIds.save).isEnabled = false
      validator.addDebouncedTextValidator(
         findViewById<TextInputEditText>(ViewIds.routingNumberTextField),
         validator.routingNumberValidator
      )
      validator.addDebouncedTextValidator(
         findViewById<TextInputEditText>(ViewIds.accountNumberTextField),
         validator.accountNumberValidator
      )

      validator.setButton(findViewById<Button>(ViewIds.save))
      // Sets the button from the fields' current validity, overriding the disabled state set just
      // above.
      validator.updateButtonState()

      bindButtons()
      bindCheckBoxes()
   }

   private fun getEditFieldText() {
      routingNumber = findViewById<TextInputEditText>(ViewIds.routingNumberTextField).text.toString()
      accountNumber = findViewById<TextInputEditText>(ViewIds.accountNumberTextField).text.toString()
      accountNickname = findViewById<EditText>(ViewIds.accountNicknameTextField).text.toString()
   }

   override fun hideLoading() {
   }

   override fun refreshContent() {
      (context as BaseActivity).refreshContent()
   }

   override fun showEmptyState() {
   }

   override fun createIntent(activityClass: Class<*>): Intent {
      return Intent(context, activityClass)
   }

   override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
      ActivityCompat.requestPermissions(context as Activity, permissions, requestCode)
   }

   override fun dismissProgressDialog() {
   }

   /**
    * True only while the save-payment checkbox is checked, not when an account already exists.
    */
   override fun hasAccount(): Boolean {
      return savingPayment
   }

   override fun finishView() {
   }

   /**
    * The activity builds the pair, and the validator then re-evaluates the save button, which the
    * save click had disabled.
    */
   override fun buildAnalyticsPair(globalError: GlobalError, flag: Boolean): Pair<String, String> {
      val pair = (context as BaseActivity).buildAnalyticsPair(globalError, flag)
      validator.updateButtonState()
      return pair
   }

   override fun setRefreshing(refreshing: Boolean) {
   }

   override fun setSwipeEnabled(enabled: Boolean) {
   }

   /**
    * Returns checkSelfPermission's result, PERMISSION_GRANTED or PERMISSION_DENIED, not a colour.
    */
   override fun findColorResource(permission: String): Int {
      return ContextCompat.checkSelfPermission(context, permission)
   }

   override fun makeActivityForResultAction(activityClass: Class<*>, bundle: Bundle?, requestCode: Int):
           StartActivityForResultAction {
      return StartActivityForResultAction(context as Activity, activityClass, bundle, requestCode)
   }

   override fun refreshPage() {
   }

   override fun executeActivityAction(activityClass: Class<*>, bundle: Bundle?) {
      StartActivityAction(context, activityClass, bundle).execute()
   }

   /**
    * Shows the resource string as a short toast.
    */
   override fun setTitleResource(resId: Int) {
      return Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
   }

   override fun showErrorDialog(errorTitle: String, errorMsg: String, listener: View.OnClickListener?) {
   }

   override fun addListAction(action: ClickAction?, contentUnlockManager: LoginPresenter) {
   }

   fun setNavigateToManage(value: Boolean) {
      navigateToManage = value
   }

   /**
    * Wraps an ACTION_VIEW intent for the given uri, using the caller's request code and flags.
    */
   override fun createPendingIntent(requestCode: Int, uri: Uri, flags: Int): PendingIntent {
      return PendingIntent.getActivity(context, requestCode, Intent(Intent.ACTION_VIEW, uri), flags)
   }

   override fun setButtonsEnabled(enabledFirst: Boolean, enabledSecond: Boolean) {
   }

   /**
    * Also refreshes the three stored strings as a side effect. Any single non-empty field counts,
    * the same test the cancel button uses.
    */
   fun hasUnsavedInput(): Boolean {
      getEditFieldText()
      if (routingNumber.isNotEmpty() || accountNumber.isNotEmpty() || accountNickname.isNotEmpty()) {
         return true
      }
      return false
   }

   override fun makeActivityAction(activityClass: Class<*>, bundle: Bundle?): StartActivityAction {
      return StartActivityAction(context, activityClass, bundle)
   }

   override fun getPresenter(): BasePresenter<*> {
      return presenter
   }

   /**
    * CLEAR_TOP with SINGLE_TOP reuses an existing manage activity in the task and drops the
    * activities above it. This activity finishes either way.
    */
   override fun close() {
      if (navigateToManage) {
         val intent = Intent(context, ManagePaymentMethodActivity::class.java)
         intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
         context.startActivity(intent)
      }
      (context as Activity).finish()
   }

   /**
    * After this the presenter no longer holds this view, and nothing here attaches it again.
    */
   fun resetForm() {
      validator.clear()
      presenter.detachView()
   }

   override fun showMessage(key: String) {
   }

   /**
    * Skipped in the layout editor preview, so no injection or presenter calls run there.
    */
   override fun onFinishInflate() {
      super.onFinishInflate()
      if (isInEditMode) {
         return
      }
      initialize()
   }

   override fun hideKeyboard() {
   }

   override fun getAnalyticsPair(globalError: GlobalError): Pair<String, String> {
      return buildAnalyticsPair(globalError, false)
   }

   /**
    * Always null, whatever key or default is given.
    */
   override fun getAnalyticsValue(key: String, defaultValue: Any): Any? {
      return null
   }

   override fun clearBackStack() {
   }

   override fun setAuthenticationMenuItem(isLoggedIn: Boolean) {
   }

   /**
    * Only true changes the label; passing false leaves the current button text as it is.
    */
   fun setIsOneTimePayment(isOneTimePayment: Boolean) {
      oneTimePayment = isOneTimePayment
      if (isOneTimePayment) {
         findViewById<Button>(ViewIds.save).setText(R.string.add_payment_continue)
      }
   }

   /**
    * The checkbox is only updated while saving is on. Otherwise the save checkbox listener applies
    * the rule on its next change.
    */
   fun setNoPaymentsSaved(noPaymentsSaved: Boolean) {
      this.noPaymentsSaved = noPaymentsSaved
      if (hasAccount()) {
         findViewById<CheckBox>(ViewIds.primaryPaymentCheckBox).isChecked = noPaymentsSaved
         findViewById<CheckBox>(ViewIds.primaryPaymentCheckBox).isEnabled = !noPaymentsSaved
      }
   }

   fun setPrimaryPayment(value: Boolean) {
      primaryPayment = value
   }

   /**
    * The payment method travels under the "oneTimePayment" extra with RESULT_OK, and the activity
    * then finishes.
    */
   override fun setResult(paymentMethod: PaymentMethod) {
      val result = Intent()
      result.putExtra("oneTimePayment", paymentMethod)
      (context as Activity).setResult(Activity.RESULT_OK, result)
      (context as Activity).finish()
   }

   /**
    * Example: saveRequired true and noPaymentsSaved false leaves save checked and locked with
    * primary enabled. With noPaymentsSaved true, primary stays disabled. Checking save here fires
    * its listener when the state changes.
    */
   fun setSaveRequired(saveRequired: Boolean) {
      findViewById<CheckBox>(ViewIds.savePaymentCheckBox).isChecked = saveRequired
      findViewById<CheckBox>(ViewIds.savePaymentCheckBox).isEnabled = !saveRequired
      findViewById<CheckBox>(ViewIds.primaryPaymentCheckBox).isEnabled = saveRequired && !noPaymentsSaved
   }

   fun setSavingPayment(saving: Boolean) {
      savingPayment = saving
   }

   companion object {
      /**
       * The cast requires the root of add_check to be this class.
       */
      fun inflate(group: ViewGroup, attachToRoot: Boolean): AddCheckLayout {
         return LayoutInflater.from(group.context).inflate(R.layout.add_check, group, attachToRoot) as AddCheckLayout
      }
   }

   override fun startActivity(intent: Intent) {
      context.startActivity(intent)
   }

   override fun putAnalyticsParam(key: String, value: Any) {
   }

   override fun showProgressDialog(message: String) {
      (context as BaseActivity).showProgressDialog(message)
   }

   override fun navigateToHome() {
   }

   override fun setLoading(loading: Boolean) {
   }

   // The rest of the screen's view is the hosting activity's.
   private val host: BaseActivity get() = context as BaseActivity
   /**
    * Each of these delegates to the host activity, so the context must be a BaseActivity.
    */
   override fun showError(title: String, body: String, listener: View.OnClickListener?) = host.showError(title, body, listener)
   override fun getAnalyticsOriginSiteSubsection(): String = host.analyticsOriginSiteSubsection
   override fun getAnalyticsPageName(): String = host.analyticsPageName
   override fun getAnalyticsSiteSubsection(): String = host.analyticsSiteSubsection
   override fun showSignOutDialog() = host.showSignOutDialog()
   override fun navigateToLogin(redirect: Boolean) = host.navigateToLogin(redirect)
   override fun showFeatureUpdateDialog() = host.showFeatureUpdateDialog()
}
