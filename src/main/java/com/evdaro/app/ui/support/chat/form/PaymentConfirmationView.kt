/*
 * Shows a bottom-sheet form where the user picks a payment amount (total due, past due or a typed
 * other amount) and then taps one of the buttons supplied by the form data. The constructor
 * injects the validator, reads the form from the data's datapass, attaches the radio listeners and
 * builds the button list last. Each radio tap rewrites the selections list and restyles the
 * radios. getFormResponse combines the tapped button's pair, the selections and the datapass, so
 * it relies on a button tap having set dynamicButtonPair first.
 */
package com.evdaro.app.ui.support.chat.form

import android.content.Context
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evdaro.app.App
import com.evdaro.app.di.DaggerChatSupportComponent
import com.evdaro.app.validation.InputValidator
import com.evdaro.app.base.viewmodel.SelectableItem
import com.evdaro.app.mvp.BottomSheetView
import com.evdaro.app.actions.ArgsAction
import com.evdaro.app.ui.base.list.ListItem
import com.evdaro.app.ui.support.chat.ChatTitleList
import com.evdaro.care.R
import com.evdaro.core.chat.entities.Data
import com.evdaro.core.chat.entities.DataPass
import com.evdaro.core.chat.entities.Form2238
import com.evdaro.core.chat.entities.ItemData
import javax.inject.Inject
import kotlinx.android.synthetic.main.chat_form_payment_confirmation.view.*

class PaymentConfirmationView(
    context: Context,
    data: Data?,
    onButtonClick: (() -> Unit)?
) : BottomSheetView(context) {

    // Filled by the Dagger component at the start of init, before bindValidator uses it.
    @Inject
    lateinit var validator: InputValidator

    // Set only in selectDynamicButton; reading it through getFormResponse before any button tap
    // throws, since it is lateinit.
    lateinit var dynamicButtonPair: Pair<String, String>

    // Created by setupButtonList at the end of init; the radio listeners that use it only run on
    // later taps, so it exists by then.
    private lateinit var dynamicButtonListAdapter: ChatTitleList
    val ZERO_DOLLARS = "$0.00"

    var formId: String = ""
    var automatonID: String = ""
    var formTitle: String = ""
    // The first pair is always the payment-amount key with the chosen option; a second
    // other-amount pair exists only when the other radio was tapped.
    var selections: MutableList<Pair<String,String>> = mutableListOf()
    var data: Data? = null
    val buttons: List<ItemData>?
    var onButtonClick: () -> Unit

    init {
        DaggerChatSupportComponent.builder()
            .graph(App.componentFor(getContext()).dependencies())
            .build().injectChatSupportView(this)

        this.data = data
        // Calling toString on a null id gives the text "null", not an empty string.
        formId = (data?.datapass?.formId).toString()
        // With no datapass this is null, so the labels get null text and buttons is null, which
        // leads to an empty button list.
        val formData = data?.datapass?.getFormData(::Form2238)
        buttons = formData?.formButtons()

        setTitle(R.string.confirm_payment_amount)

        total_due_label.text = formData?.totalDueLabel
        total_due_rb.text = formData?.totalDueAmount
        // With clearData true, each tap leaves a single payment-amount pair, e.g.
        // [("payment-amount","total-due")].
        total_due_rb.setOnClickListener {
            recordSelection(PaymentOption.PaymentAmount.label,
                PaymentOption.TotalDue.label, true)
            updateRadioState(true, total_due_rb, total_due_label)
            updateRadioState(false, past_due_rb, past_due_label)
            updateRadioState(false, other_amount_rb, null)
            disableOtherAmountInput(other_amount_til, other_amount)
        }

        // case when pastDueAmount not available
        if (formData?.pastDueAmount.isNullOrEmpty()) {
            past_due_label.text = context.getString(R.string.past_due_label)
            past_due_rb.text = ZERO_DOLLARS
            past_due_rb.isEnabled = false
        } else {
            past_due_label.text = formData?.pastDueLabel
            past_due_rb.text = formData?.pastDueAmount
            past_due_rb.setOnClickListener {
                recordSelection(PaymentOption.PaymentAmount.label,
                    PaymentOption.PastDue.label, true)
                updateRadioState(true, past_due_rb, past_due_label)
                updateRadioState(false, total_due_rb, total_due_label)
                updateRadioState(false, other_amount_rb, null)
                disableOtherAmountInput(other_amount_til, other_amount)
            }
        }

        other_amount_rb.setOnClickListener {
            recordSelection(PaymentOption.PaymentAmount.label,
                PaymentOption.OtherAmount.label, true)
            // Appended after the payment-amount entry, not replacing it. This captures the field
            // text at the moment of the tap, e.g. [("payment-amount","other-amount"),
            // ("other-amount","25.00")]. getFormResponse takes the text typed later.
            recordSelection(PaymentOption.OtherAmount.label,
                other_amount.text.toString(), false)
            updateRadioState(true, other_amount_rb, null)
            updateRadioState(false, total_due_rb, total_due_label)
            updateRadioState(false, past_due_rb, past_due_label)
            // Clearing the field's error state here and re-enabling the field on the next lines
            // leaves it editable with no old error shown.
            disableOtherAmountInput(other_amount_til, other_amount)
            other_amount_rb.isChecked = true
            other_amount.isEnabled = true
            other_amount_rb.setTextColor(
                ContextCompat.getColor(context,
                    R.color.colorAccentText
                ))
            total_due_rb.isChecked = false
            total_due_rb.setTextColor(
                ContextCompat.getColor(context,
                    R.color.colorBaseText
                ))
            total_due_label.setTextColor(
                ContextCompat.getColor(context,
                    R.color.colorBaseText
                ))
            past_due_rb.isChecked = false
            past_due_rb.setTextColor(
                ContextCompat.getColor(context,
                    R.color.colorBaseText
                ))
            past_due_label.setTextColor(
                ContextCompat.getColor(context,
                    R.color.colorBaseText
                ))
        }

        disclaimer_text.text = formData?.disclaimerText

        // A null callback becomes a no-op, so selectDynamicButton can always call it.
        this.onButtonClick = onButtonClick ?: {}

        initButtons()
    }

    // Besides recording the pair, this marks every SelectableItem in the button list as selected
    // and redraws the list, whatever option was chosen.
    private fun recordSelection(
        key: String,
        selection: String,
        clearData: Boolean
    ) {
        if (clearData) {
            selections.clear()
        }
        selections.add(Pair(key, selection))
        for (item in dynamicButtonListAdapter.getItems()) {
            if (item is SelectableItem) {
                item.isSelected = true
            }
        }
        dynamicButtonListAdapter.notifyDataSetChanged()
    }

    // Each ItemData becomes an unselected SelectableItem whose action casts its first two
    // arguments to strings; a null list gives no buttons.
    private fun createButtonItems(items: List<ItemData>?): List<ListItem> {
        val buttons = mutableListOf<ListItem>()
        items?.forEach { item ->
            val button = SelectableItem(
                false,
                item,
                ArgsAction { selectDynamicButton(it[0] as String, it[1]as String) }
            )
            buttons.add(button)
        }
        return buttons
    }

    // The pair is stored before the callback runs, so the callback can already call
    // getFormResponse.
    private fun selectDynamicButton(key: String, value: String) {
        dynamicButtonPair = Pair(key, value)
        onButtonClick()
    }

    private fun setupButtonList() {
        dynamicButtonListAdapter = ChatTitleList()
        buttonRecyclerView.layoutManager = LinearLayoutManager(context)
        buttonRecyclerView.adapter = dynamicButtonListAdapter
    }

    private fun initButtons() {
        setupButtonList()
        dynamicButtonListAdapter.setItems(createButtonItems(buttons))
        bindValidator()
    }

    // Attaches the amount validator to the other-amount field and passes the button list adapter
    // to the validator.
    private fun bindValidator() {
        validator.addDebouncedTextValidator(
            other_amount, validator
                .enabledAmountValidator
        )
        validator.markSubmitPending()
        validator.updateChatItems(dynamicButtonListAdapter)
    }

    // True checks the radio and uses the accent colour, false unchecks it and uses the base
    // colour; the label is null for the other-amount radio, which has none.
    private fun updateRadioState(
        boolean: Boolean,
        radioButton: RadioButton,
        textView: TextView?
    ) {
        radioButton.isChecked = boolean
        if (boolean) {
            radioButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccentText
                )
            )
            textView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccentText
                )
            )
        } else {
            radioButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBaseText
                )
            )
            textView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBaseText
                )
            )
        }
    }

    // Turns off the error display as well as clearing its text before disabling the field.
    private fun disableOtherAmountInput(til: TextInputLayout, et: TextInputEditText) {
        til.error = ""
        til.isErrorEnabled = false
        et.isEnabled = false
    }

    override fun getLayoutResId() = R.layout.chat_form_payment_confirmation

    // Stops clicks on the button list and refreshes the other-amount value from the field, e.g.
    // [("payment-amount","other-amount"),("other-amount","")] becomes ("other-amount","40.00")
    // once "40.00" is typed. The result is Pair(Pair(dynamicButtonPair, selections), datapass),
    // with a new DataPass when none was given, and the selections list is passed as is rather than
    // copied.
    fun getFormResponse(): Pair<Any, Any> {
        buttonRecyclerView.isClickable = false
        val otherIndex = selections.indexOfFirst { it.first == PaymentOption.OtherAmount.label }
        if (other_amount_rb.isChecked && otherIndex >= 0) {
            selections[otherIndex] = Pair(PaymentOption.OtherAmount.label, other_amount.text.toString())
        }
        return Pair(
            Pair(
                dynamicButtonPair,
                selections
            ),
            data?.datapass ?: DataPass()
        )
    }

    // The labels are the exact strings stored as keys and values in selections.
    enum class PaymentOption(val label: String) {
        PaymentAmount("payment-amount"),
        OtherAmount("other-amount"),
        TotalDue("total-due"),
        PastDue("past-due")
    }
}
