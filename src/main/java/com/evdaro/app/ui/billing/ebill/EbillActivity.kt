/*
 * Shows and edits how a customer's bill is delivered (electronic, simple paper or detailed paper),
 * which language it is in and whether it is printed large. The presenter loads the stored settings
 * and pushes them back through the view callbacks, which keep them in fields as a baseline. Every
 * option listener compares the current UI choice with that baseline through setChangedFlag, so
 * Save is enabled only while at least one setting differs. Save then picks one presenter call from
 * the changed flags and the checked option. The electronic delivery target is chosen on a separate
 * screen started for request code 12, and its result replaces methodBack.
 */
package com.evdaro.app.ui.billing.ebill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evdaro.app.mvp.BaseActivity
import com.evdaro.app.mvp.BasePresenter
import com.evdaro.app.mvp.DialogType
import com.evdaro.app.dialog.MessageDialog
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.util.PhoneNumbers
import com.evdaro.app.util.ViewExtensions
import com.evdaro.app.util.setOnSafeClickListener
import com.evdaro.care.R
import com.evdaro.core.account.entities.BillLanguage
import com.evdaro.core.aem.entities.EBillPage
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_ebill.*

class EbillActivity : BaseActivity(), EbillPresenter.EbillView {
    // Injected, and only used here to be cleared when the screen is destroyed.
    @Inject
    lateinit var validator: InputValidator

    // The getter is renamed because a plain property getter would produce getPresenter() with a
    // clashing JVM signature next to the override below.
    @Inject
    @get:JvmName("getScreenPresenter") lateinit var presenter: EbillPresenter
    override fun getPresenter(): BasePresenter<*> = presenter

    // Values as loaded from the presenter, used as the baseline that the listeners compare the
    // current selection against.
    private var email = ""
    private var phoneNumber = ""
    private var accessibleEnabled = false
    private var billOption = ""
    private var deliverTo = ""
    private var language: BillLanguage? = null
    // Delivery target returned by the methods screen, which stays empty until one comes back.
    private var methodBack = ""
    // One flag per setting; setChangedFlag ORs them into the Save button's enabled state.
    private var billChanged = false
    private var accessibleChanged = false
    private var languageChanged = false
    // Text shown in both paper confirmation sheets, set by showEbillOptions.
    private var billMessage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ebill)
        // Injection has to run before attachView, because presenter is a lateinit property and
        // reading it earlier throws.
        buildUiComponent().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        validator.clear()
    }

    override fun getAnalyticsPageName() = "Bill Delivery"

    override fun getAnalyticsSiteSubsection() = "Billing"

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setActionBarHomeEnabled(true)
        setActionBarTitle(getString(R.string.bill_delivery))
        // Listeners are wired before loading starts, so the loaded state only feeds the baselines
        // and never fires a click handler.
        setupListeners()
        presenter.loadEbillData()
    }

    override fun showEbillPage(eBillContent: EBillPage) {
        ebill_delivery_header.setText(eBillContent.electronicBillDeliveryHeader)
        ebill_option.setText(eBillContent.eBillDeliveryLabel)
        ebill_delivery_detail_label.setText(eBillContent.eBillDeliveryDetailLabel)
        deliver_to.setText(eBillContent.deliverBillLabel)
        paper_delivery_header.setText(eBillContent.paperDeliveryHeader)
        simple_paper_option.setText(eBillContent.simpleStatementLabel)
        detailed_paper_option.setText(eBillContent.detailedStatementLabel)
        accessible_title.setText(eBillContent.accessibleInvoiceHeader)
        accessible_subtitle.setText(eBillContent.accessibleStatementLabel)
        accessible_message.setText(eBillContent.accessibleStatementDetailedLabel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 matches launchEbillMethods; a cancelled result or missing data leaves every field as
        // it was.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            val methodBack = data.getSerializableExtra("ebill_method_back") ?: return
            this.methodBack = methodBack.toString()
            // An e-mail address is shown as is, anything else is formatted as a phone number
            ebill_method_info.text = if (this.methodBack.contains("@"))
                this.methodBack else PhoneNumbers.formatPhoneNumber(this.methodBack)

            setChangedFlag(deliverTo != this.methodBack, "bill")
        }
    }

    // A checked option is made unclickable, so tapping the current choice again does nothing; the
    // deliver-to section is expanded only for electronic delivery.
    private fun updateOptionButtons(ebillChecked: Boolean, simpleChecked: Boolean, detailedChecked: Boolean) {
        ebill_option.isChecked = ebillChecked
        ebill_option.isClickable = !ebillChecked
        toggleDeliverSection(ebillChecked)
        simple_paper_option.isChecked = simpleChecked
        simple_paper_option.isClickable = !simpleChecked
        detailed_paper_option.isChecked = detailedChecked
        detailed_paper_option.isClickable = !detailedChecked
    }

    // Records whether the given setting differs from the stored one; saving is enabled if any does
    private fun setChangedFlag(changed: Boolean, key: String) {
        // An unknown key changes no flag, but the Save state is still recomputed.
        when (key) {
            "bill" -> billChanged = changed
            "language" -> languageChanged = changed
            "accessible" -> accessibleChanged = changed
        }
        save_button.isEnabled = billChanged || accessibleChanged || languageChanged
    }

    private fun setupListeners() {
        electronic_deliver_to.setOnSafeClickListener { launchEbillMethods() }
        ebill_option.setOnSafeClickListener {
            updateOptionButtons(true, false, false)
            // Without a returned target, this counts as a change only when the stored option is
            // not electronic: stored "summary_paper" gives true, stored "email" gives false.
            setChangedFlag(if (methodBack.isNotEmpty()) deliverTo != methodBack
                    else billOption != "email" && billOption != "text", "bill")
        }
        simple_paper_option.setOnSafeClickListener {
            // The state is captured before the buttons are reset so Cancel can restore it. The tap
            // has already checked this button; it was checked before only as the loaded option.
            val ebillChecked = ebill_option.isChecked
            val detailedChecked = detailed_paper_option.isChecked
            val simpleChecked = !ebillChecked && !detailedChecked && billOption == "summary_paper"
            updateOptionButtons(false, true, false)
            EbillDetailsSheet(this).apply {
                setCanceledOnTouchOutside(false)
                setTitle(R.string.ebill_simple_bill_header)
                setPrimaryButton(R.string.cancel) {
                    cancel()
                    updateOptionButtons(ebillChecked, simpleChecked, detailedChecked)
                }
                setActionButton(getString(R.string.ok)) {
                    dismiss()
                    // OK marks the bill as changed unless simple paper was already the stored
                    // option.
                    setChangedFlag(billOption != "summary_paper", "bill")
                }
                showDetailMessage(billMessage)
                show()
            }
        }
        detailed_paper_option.setOnSafeClickListener {
            val ebillChecked = ebill_option.isChecked
            val simpleChecked = simple_paper_option.isChecked
            // Same reconstruction as for simple paper: detailed counted as checked before only if
            // nothing else was checked and it is the stored option.
            val detailedChecked = !ebillChecked && !simpleChecked && billOption == "detail_paper"
            updateOptionButtons(false, false, true)
            EbillDetailsSheet(this).apply {
                setCanceledOnTouchOutside(false)
                setTitle(R.string.ebill_detail_bill_header)
                setPrimaryButton(R.string.cancel) {
                    cancel()
                    updateOptionButtons(ebillChecked, simpleChecked, detailedChecked)
                }
                setActionButton(getString(R.string.ok)) {
                    dismiss()
                    setChangedFlag(billOption != "detail_paper", "bill")
                }
                showDetailMessage(billMessage)
                show()
            }
        }
        // Dismissing the alert collapses the third-party delivery card.
        alert_card_dismiss.setOnSafeClickListener { ViewExtensions.collapse(third_party_method) }
        // English applies at once with no confirmation sheet, unlike Spanish.
        languageEnglishRb.setOnSafeClickListener {
            languageEnglishRb.isClickable = false
            languageSpanishRb.isClickable = true
            languageEnglishRb.isChecked = true
            languageSpanishRb.isChecked = false
            setChangedFlag(language != BillLanguage.ENGLISH, "language")
        }
        languageSpanishRb.setOnSafeClickListener {
            // Spanish is shown as checked while the sheet is open. Clickability and the changed
            // flag only switch on accept, and Cancel puts the check back where it was. The tap has
            // already checked Spanish, so English tells what was checked before.
            val spanishChecked = !languageEnglishRb.isChecked
            languageEnglishRb.isChecked = false
            languageSpanishRb.isChecked = true
            EbillDetailsSheet(this).apply {
                setCanceledOnTouchOutside(false)
                setTitle(R.string.ebill_spanish_selection_header)
                setPrimaryButton(R.string.cancel) {
                    cancel()
                    this@EbillActivity.languageEnglishRb.isChecked = !spanishChecked
                    this@EbillActivity.languageSpanishRb.isChecked = spanishChecked
                }
                setActionButton(getString(R.string.ebill_accept_button_text)) {
                    dismiss()
                    this@EbillActivity.languageEnglishRb.isClickable = true
                    this@EbillActivity.languageSpanishRb.isClickable = false
                    setChangedFlag(language != BillLanguage.SPANISH, "language")
                }
                showDetailMessage(getString(R.string.ebill_spanish_selection_message))
                show()
            }
        }
        // The switch has already toggled when the click fires, so its new state is compared with
        // the loaded large-print value.
        accessible_switch.setOnClickListener {
            setChangedFlag(accessibleEnabled != accessible_switch.isChecked, "accessible")
        }
        save_button.setOnSafeClickListener {
            // The language is read from the radio buttons, not from the stored baseline.
            val language = if (languageSpanishRb.isChecked) "spanish" else "english"
            val largePrint = accessible_switch.isChecked
            // A bill or language change takes priority; accessibleChanged is passed along so those
            // calls can include large print, and only a lone large-print change uses
            // updateLargePrint.
            if (billChanged || languageChanged) {
                if (ebill_option.isChecked) {
                    // This is the displayed text, so a phone target is sent in its formatted form.
                    val email = ebill_method_info.text.toString()
                    presenter.enrollEbill(email, language, accessibleChanged, largePrint)
                } else if (simple_paper_option.isChecked || detailed_paper_option.isChecked) {
                    val isDetail = detailed_paper_option.isChecked
                    presenter.switchToPaper(isDetail, language, accessibleChanged, largePrint)
                } else {
                    presenter.updateBillDelivery(language, accessibleChanged, largePrint)
                }
            } else if (accessibleChanged) {
                presenter.updateLargePrint(largePrint)
            }
        }
    }

    private fun toggleDeliverSection(visible: Boolean) {
        if (visible) ViewExtensions.expand(deliver_to_section)
        else ViewExtensions.collapse(deliver_to_section)
    }

    // Passes the stored contacts, the stored option and any target already returned, so the
    // methods screen can preselect them.
    private fun launchEbillMethods() {
        val methodScreen = Intent(this, EbillMethodsActivity::class.java)
        methodScreen.putExtra("ebill_email_address", email)
        methodScreen.putExtra("ebill_phone_number", phoneNumber)
        methodScreen.putExtra("bill_option_enrolled", billOption)
        methodScreen.putExtra("ebill_option_back", methodBack)
        // The request code must stay in step with the check in onActivityResult.
        startActivityForResult(methodScreen, 12)
    }

    override fun refreshContent() {
        // A modal progress dialog is closed by the base class; otherwise the inline loading state
        // set up by showProgressDialog is reversed.
        if (progressDialog?.isShowing == true) {
            super.refreshContent()
        } else {
            progressBar.visibility = View.GONE
            // The content becomes visible at the start so the 300 ms fade and slide back to place
            // can be seen.
            nestedScrollView.animate()
                .setDuration(300L)
                .alpha(1f)
                .translationY(0f)
                .withStartAction { nestedScrollView.visibility = View.VISIBLE }
                .start()
        }
    }

    override fun showProgressDialog(message: String) {
        // An empty message means inline loading: the content instantly (0 ms) moves down 300 px,
        // turns transparent and is then hidden, while the progress bar shows.
        if (message.isEmpty()) {
            progressBar.visibility = View.VISIBLE
            nestedScrollView.animate()
                .setDuration(0L)
                .translationY(300f)
                .alpha(0f)
                .withEndAction { nestedScrollView.visibility = View.GONE }
                .start()
        } else {
            super.showProgressDialog(message)
        }
    }

    override fun showChangesSaved(header: String, message: String) {
        // If a progress dialog is open it is turned into the confirmation; otherwise a new dialog
        // is shown. Both hide loading on OK.
        if (progressDialog?.isShowing != true) {
            MessageDialog(this).apply {
                setDialogType(DialogType.CONFIRMATION)
                setTitle(header)
                setMessage(message)
                setPositiveButton(R.string.ok) { hideLoading() }
                show()
            }
        }
        else progressDialog?.apply {
            setDialogType(DialogType.CONFIRMATION)
            hideProgress()
            setTitle(header)
            showMessage(message)
            setPositiveButton(R.string.ok_button) { hideLoading() }
        }
    }

    override fun setPhoneNumber(number: String) {
        phoneNumber = number
        // The phone number becomes the baseline target that onActivityResult compares against.
        deliverTo = number
        ebill_method_info.text = PhoneNumbers.formatPhoneNumber(number)
    }

    override fun setEmailId(email: String) {
        // An empty address is ignored, so the earlier email, target and display text stay
        // unchanged.
        if (email.isNotEmpty()) {
            this.email = email
            deliverTo = email
            ebill_method_info.text = email
        }
    }

    // Only stored for handing to the methods screen; the display and the baseline target are left
    // alone.
    override fun setCommunicationEmail(email: String) { this.email = email }

    // Changes the display only, not deliverTo, so change detection is unaffected.
    override fun showContactEmail(deliverTo: String) {
        ebill_method_info.text = deliverTo
    }

    override fun showEbillOptions(
        hasAslDiscount: Boolean, aslDiscount: String,
        hasAutoPayDiscount: Boolean, autoPayEbillEnrollDiscount: String
    ) {
        // The discount warning needs both discounts and a non-empty amount; otherwise the plain
        // simple-bill message is used.
        billMessage = if (hasAslDiscount && hasAutoPayDiscount && aslDiscount.isNotEmpty())
            getString(R.string.ebill_cancel_asl_discounts, aslDiscount)
        else getString(R.string.ebill_simple_bill_message)
    }

    override fun showPaperBillPrice(simpleMessage: String, detailMessage: String) {
        simple_paper_info.text = simpleMessage
        detailed_paper_info.text = detailMessage
    }

    override fun setDeliveryMethod(option: String) {
        billOption = option
        // Save starts disabled here, even though the change flags themselves are not reset.
        save_button.isEnabled = false
        when (option) {
            "text", "email" -> {
                ebill_option.isChecked = true
                deliver_to_section.visibility = View.VISIBLE
            }
            "summary_paper" -> {
                ebill_option.isChecked = false
                simple_paper_option.isChecked = true
            }
            "detail_paper" -> {
                ebill_option.isChecked = false
                detailed_paper_option.isChecked = true
            }
            else -> {
                ebill_option.isChecked = false
                third_party_method.visibility = View.VISIBLE
            }
        }
    }

    override fun setLargePrintEnabled(enabled: Boolean) {
        // Becomes the baseline the switch listener compares against.
        accessibleEnabled = enabled
        accessible_switch.isChecked = enabled
    }

    override fun hideLargePrintOption() {
        // The switch is unchecked and disabled, but the accessibleEnabled baseline is not changed.
        accessible_switch.isChecked = false
        accessible_title.isEnabled = false
        accessible_subtitle.isEnabled = false
        accessible_message.isEnabled = false
        accessible_switch.isEnabled = false
    }

    override fun setBillLanguage(language: BillLanguage?) {
        this.language = language
        // Null and English both check English.
        when (language) {
            BillLanguage.SPANISH -> languageSpanishRb.isChecked = true
            else -> languageEnglishRb.isChecked = true
        }
    }
}
