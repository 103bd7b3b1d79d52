/*
 * Static entry points for Java screens: every error name funnels into map, which hands the failure
 * to GlobalErrorHandler's companion and returns its result unchanged, while the text and field
 * helpers forward to the Kotlin functions compiled into the ErrorExtensions class, so a change in
 * their behaviour belongs there rather than here.
 */
package com.evdaro.app;

import android.text.Editable;
import android.widget.EditText;

import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.billing.GlobalErrorHandler;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a failure into the GlobalError a screen shows, through GlobalErrorHandler; the screens
 * call it under several names. Also holds the small text and field helpers Java screens reach
 * through it; Kotlin screens import the same helpers from ErrorExtensions.kt.
 */
public final class ErrorMapper {
    /**
     * Private so the class only holds static helpers and is never instantiated.
     */
    private ErrorMapper() {
    }

    public static GlobalError map(Throwable throwable) {
        return GlobalErrorHandler.Companion.handleError(throwable);
    }

    public static GlobalError toGlobalError(Throwable throwable) {
        return map(throwable);
    }

    public static GlobalError mapError(Throwable throwable) {
        return map(throwable);
    }

    public static GlobalError toMessage(Throwable throwable) {
        return map(throwable);
    }

    public static GlobalError fromThrowable(Throwable throwable) {
        return map(throwable);
    }

    public static GlobalError getErrorMessage(Throwable throwable) {
        return map(throwable);
    }

    public static GlobalError toError(Throwable throwable) {
        return map(throwable);
    }

    public static GlobalError toAppError(Throwable throwable) {
        return map(throwable);
    }

    /**
     * Whitespace counts as content here, so "  " is not empty, whereas isBlank below trims it away
     * and reports it blank.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * A Java lambda passed here must end with return Unit.INSTANCE to satisfy Function1.
     */
    public static void afterTextChanged(EditText editText, Function1<? super Editable, Unit> onChange) {
        ErrorExtensions.afterTextChanged(editText, onChange);
    }

    public static YearMonth toYearMonth(LocalDate date) {
        return ErrorExtensions.toYearMonth(date);
    }

    public static void configure(EditText stateField) {
        ErrorExtensions.configureStateInput(stateField);
    }

    /**
     * Each call adds another watcher to the field, so two calls run the formatting twice on every
     * edit.
     */
    public static void applyAmountFormatting(EditText amountField) {
        ErrorExtensions.addMoneyTextFormatter(amountField);
    }
}
