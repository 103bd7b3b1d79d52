@file:JvmName("ErrorExtensions")

package com.evdaro.app

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.evdaro.app.billing.GlobalError
import com.google.android.material.textfield.TextInputLayout
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/** The failure as the GlobalError a screen shows; the other names below are the same mapping. */
fun Throwable.toGlobalError(): GlobalError = ErrorMapper.map(this)

fun Throwable.mapError(): GlobalError = toGlobalError()

fun Throwable.toErrorMessage(): GlobalError = toGlobalError()

fun Throwable.toAppError(): GlobalError = toGlobalError()

fun Throwable.asErrorResponse(): GlobalError = toGlobalError()

fun isBlankText(text: CharSequence?): Boolean = text == null || text.isBlank()

fun LocalDate.toYearMonth(): YearMonth = YearMonth.from(this)

/** The start of the day in the device's zone. */
fun LocalDate.toInstant(): Instant = atStartOfDay(ZoneId.systemDefault()).toInstant()

private open class TextChangeWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

fun EditText.afterTextChanged(onChange: (Editable?) -> Unit) {
    addTextChangedListener(object : TextChangeWatcher() {
        override fun afterTextChanged(s: Editable?) = onChange(s)
    })
}

fun EditText.onTextChanged(onChange: (CharSequence?, Int, Int, Int) -> Unit) {
    addTextChangedListener(object : TextChangeWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onChange(s, start, before, count)
    })
}

fun EditText.bindTextChanged(onChange: (CharSequence?, Int, Int, Int) -> Unit) = onTextChanged(onChange)

/** Puts the other field's text in this one. */
fun EditText.copyText(text: CharSequence?) {
    setText(text)
}

/** A two-letter state code: capitals only. */
fun EditText.configureStateInput() {
    filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(2))
}

fun EditText.attach() = configureStateInput()

/** Hides the error of the TextInputLayout the field sits in. */
fun EditText.clearError() {
    var parent = parent
    while (parent != null && parent !is TextInputLayout) {
        parent = parent.parent
    }
    (parent as? TextInputLayout)?.apply {
        error = null
        isErrorEnabled = false
    }
}

/**
 * Shows the amount as money while it is typed: the digits are read as cents, so typing 5 after
 * "$12.34" gives "$123.45".
 */
fun addMoneyTextFormatter(amountField: EditText) {
    amountField.addTextChangedListener(object : TextChangeWatcher() {
        override fun afterTextChanged(s: Editable?) {
            val digits = s?.toString()?.replace("[^0-9]".toRegex(), "") ?: ""
            val amount = BigDecimal(if (digits.isEmpty()) "0" else digits)
                .divide(BigDecimal(100), 2, RoundingMode.FLOOR)
            val formatted = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
            if (formatted != s?.toString()) {
                amountField.removeTextChangedListener(this)
                amountField.setText(formatted)
                amountField.setSelection(formatted.length)
                amountField.addTextChangedListener(this)
            }
        }
    })
}
