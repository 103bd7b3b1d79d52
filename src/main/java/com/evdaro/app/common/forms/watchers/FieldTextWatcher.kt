package com.evdaro.app.common.forms.watchers

import android.text.Editable
import android.text.TextWatcher
import com.evdaro.app.ui.billing.paymentmethods.SelectablePaymentMethodsAdapter
import com.evdaro.app.validation.InputValidator

/**
 * Watches an editable field of a saved payment method row: an edit turns on the list's selection
 * and lets the validator re-check the save button.
 */
class FieldTextWatcher(private val adapter: SelectablePaymentMethodsAdapter,
                       private val validator: InputValidator) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        adapter.isSelectionEnabled = true
        validator.updateButtonState()
    }
}
