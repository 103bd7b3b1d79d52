/*
 * Shows a payment arrangement from chat form data in a bottom sheet: the amount, date, payment
 * method, chips and terms, plus edit buttons and a list of dynamic buttons from the form.
 * Construction runs strictly in declaration order: injection first, then the ids read from data,
 * then arrangement, method and buttons derived from the form, and finally the view binding that
 * uses them. Every click goes through submitButtonPair, which records a target/value pair and
 * calls onButtonClick. The caller then reads that pair, together with the DataPass, through
 * getFormResponse.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdaro.app.App
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.di.AppComponentImpl
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.app.util.ViewTextHelper
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2237
import com.evdaro.core.chat.entities.ItemData
import com.evdaro.core.chat.entities.PaymentArrangementData
import com.evdaro.core.chat.entities.PaymentMethodData
import javax.inject.Inject
import kotlinx.android.synthetic.main.payment_arrangement_confirmation.view.*

class PaymentArrangementConfirmationView(
    context: Context,
    data: Data?,
    onButtonClick: (() -> Unit)?
) : BottomSheetView(context) {
    // Filled by the first init block, which runs before the init that ends in bindValidator, so
    // the validator is ready when it is first used.
    @Inject
    lateinit var validator: InputValidator
    var selection: Pair<String, String>? = null
    // Set only by submitButtonPair; if getFormResponse runs before any click, Kotlin throws
    // UninitializedPropertyAccessException.
    lateinit var dynamicButtonPair: Pair<String, String>
    private lateinit var dynamicButtonListAdapter: ChatTitleList
    var automatonID = ""
    var formId = ""
    var formTitle = ""

    init {
        AppComponentImpl.builder()
            .graph(App.get(getContext()).component())
            .build()
            .injectChatFragment(this)
    }

    val data: Data? = data

    init {
        // Calling toString on a missing datapass or formId gives the text "null", while title and
        // automatonID fall back to "".
        formId = data?.datapass?.formId.toString()
        formTitle = data?.datapass?.title ?: ""
        automatonID = data?.automatonID ?: ""
    }

    var onButtonClick: () -> Unit = onButtonClick ?: {}

    // These initializers must stay above the binding init block, because that block reads
    // arrangement, method and buttons and Kotlin runs initializers top to bottom.
    val formData: Form2237? = data?.datapass?.getFormData(::Form2237)

    val arrangement: PaymentArrangementData? = formData?.formArrangement()
    val method: PaymentMethodData? = formData?.formMethod()
    val buttons: List<ItemData>? = formData?.formButtons()

    init {
        amount_label.text = arrangement?.paymentAmountLabel

        amount.text = arrangement?.paymentAmount

        // A missing method or missing methodDetails falls through to the "account ending in" label.
        if (method != null && method.methodDetails?.isNotEmpty() == true) {
            val methodDetailsText = String.format(
                context.getString(R.string.space_between),
                method.methodDetails,
                method.methodNumber
            )
            // When the formatted label contains the method number, that number is drawn in bold;
            // otherwise the label is set as plain text.
            if (methodDetailsText.contains(method.methodNumber)) {
                // Shows the method number in bold within the label
                ViewTextHelper.applySpanStyle(
                    account_ending_label,
                    String.format(
                        context.getString(R.string.space_between),
                        method.methodDetails,
                        method.methodNumber
                    ),
                    method.methodNumber,
                    StyleSpan(Typeface.BOLD)
                )
            } else {
                account_ending_label
                    .text = methodDetailsText
            }
        } else {
            // Used when method is null or methodDetails is null or empty; a null method leaves the
            // number blank.
            val methodDetailsText = String.format(
                context.getString(R.string.account_ending_in_label),
                method?.methodNumber ?: ""
            )
            account_ending_label
                .text = methodDetailsText
        }

        payment_date
            .text = arrangement?.paymentDate

        date_label
            .text = arrangement?.paymentType

        // A null method or null flag counts as false, so the chip is hidden.
        chip_primary
            .visibility = if (method?.primary == true) VISIBLE else GONE

        chip_autopay
            .visibility = if (method?.autopay == true) VISIBLE else GONE

        edit_amount_button_outlined
            .text = context.getString(R.string.edit_amount_chat)

        edit_date_button_outlined
            .text = context.getString(R.string.edit_date_chat)

        edit_method_button_outlined
            .text = context.getString(R.string.edit_method_chat)

        // Terms are shown, rendered from HTML, only when the text is non-empty; null or "" hides
        // the view.
        if (arrangement?.termsAndConditionsText?.isNotEmpty() == true) {
            pa_terms.apply {
                text = ViewTextHelper.fromHtml(arrangement?.termsAndConditionsText ?: "")
                visibility = VISIBLE
            }
        } else {
            pa_terms.visibility = GONE
        }

        // A listener is attached only when editing is allowed, and each edit button sends
        // ("selection", its EditAction label).
        if (arrangement?.canEditPaymentAmount == true) {
            edit_amount_button_outlined.apply {
                isEnabled = true
            }

            edit_amount_button_outlined.setOnClickListener {
                submitButtonPair(Target.Selection.label, EditAction.EditPaymentAmount.label)
            }
        } else {
            edit_amount_button_outlined.apply {
                isEnabled = false
            }
        }

        if (arrangement?.canEditPaymentDate == true) {
            edit_date_button_outlined.apply {
                isEnabled = true
            }

            edit_date_button_outlined.setOnClickListener {
                submitButtonPair(Target.Selection.label, EditAction.EditPaymentDate.label)
            }

        } else {
            edit_date_button_outlined.apply {
                isEnabled = false
            }
        }

        if (arrangement?.canEditPaymentMethod == true) {
            edit_method_button_outlined.apply {
                isEnabled = true
            }
            edit_method_button_outlined.setOnClickListener {
                submitButtonPair(Target.Selection.label, EditAction.EditPaymentMethod.label)
            }

        } else {
            edit_method_button_outlined.apply {
                isEnabled = false
            }
        }

        refreshButtons()
    }

    // A null list gives no items. Each item's action expects at least two String values and
    // forwards them as (target, value); fewer values or non-String values throw at the cast.
    private fun buildButtons(buttons: List<ItemData>?): List<ListItem> {
        return (buttons ?: emptyList())
            .map { button ->
                SelectableItem(
                    true,
                    button,
                    ArgsAction { values ->
                        submitButtonPair(
                            values[0] as String,
                            values[1] as String
                        )
                    }
                )
            }
    }

    // The pair is stored before the callback runs, so the callback can read it through
    // getFormResponse.
    private fun submitButtonPair(target: String, value: String) {
        dynamicButtonPair = target to value
        onButtonClick()
    }

    // Each call makes a new adapter and replaces the one on the RecyclerView.
    private fun setupButtonList() {
        dynamicButtonListAdapter = ChatTitleList()
        buttonRecyclerView.layoutManager = LinearLayoutManager(getContext())
        buttonRecyclerView.adapter = dynamicButtonListAdapter
    }

    private fun refreshButtons() {
        setupButtonList()
        // The validator is bound after setItems, so it receives the adapter already holding the
        // built buttons.
        dynamicButtonListAdapter.setItems(buildButtons(buttons))
        bindValidator()
    }

    private fun bindValidator() {
        validator.markSubmitPending()
        validator.updateChatItems(dynamicButtonListAdapter)
    }

    override fun getLayoutResId(): Int = R.layout.payment_arrangement_confirmation

    // These labels are the literal values sent as the second element of the pair.
    enum class EditAction(val label: String) {
        EditPaymentAmount("Edit payment amount"),
        EditPaymentMethod("Edit payment method"),
        EditPaymentDate("Edit payment date")
    }

    // These labels are sent as the first element of the pair.
    enum class Target(val label: String) {
        Selection("selection"),
        Data("data")
    }

    fun getFormResponse(): Pair<Any, Any> {
        // Turns off clickability on the button list before the response is returned.
        buttonRecyclerView.isClickable = false

        // When data or its datapass is null, a new DataPass is returned in its place.
        return dynamicButtonPair to (data?.datapass ?: DataPass())
    }
}
