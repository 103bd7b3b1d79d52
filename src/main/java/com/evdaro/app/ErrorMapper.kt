package com.evdaro.app

import android.text.Editable
import android.widget.EditText
import com.evdaro.app.billing.GlobalError
import com.evdaro.app.billing.GlobalErrorHandler
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Turns a failure into the GlobalError a screen shows, through GlobalErrorHandler; the screens
 * call it under several names. Also holds the small text and field helpers Java screens reach
 * through it; Kotlin screens import the same helpers from ErrorExtensions.kt.
 */
object ErrorMapper {
    @JvmStatic
    fun map(throwable: Throwable): GlobalError = GlobalErrorHandler.Companion.handleError(throwable)

    @JvmStatic
    fun toGlobalError(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun mapError(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun toMessage(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun fromThrowable(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun getErrorMessage(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun toError(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun toAppError(throwable: Throwable): GlobalError = map(throwable)

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    @JvmStatic
    fun afterTextChanged(editText: EditText, onChange: (Editable?) -> Unit) = editText.afterTextChanged(onChange)

    @JvmStatic
    fun toYearMonth(date: LocalDate): YearMonth = date.toYearMonth()

    @JvmStatic
    fun configure(stateField: EditText) = stateField.configureStateInput()

    @JvmStatic
    fun applyAmountFormatting(amountField: EditText) = addMoneyTextFormatter(amountField)
}
