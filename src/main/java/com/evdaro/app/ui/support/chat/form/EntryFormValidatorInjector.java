/*
 * Assigns the given validator straight to the payment date view's public validator field.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class EntryFormValidatorInjector {
    public static void injectValidator(PaymentDateView view, InputValidator validator) {
        view.validator = validator;
    }
}
