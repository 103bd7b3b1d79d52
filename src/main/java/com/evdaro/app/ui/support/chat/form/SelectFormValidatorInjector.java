/*
 * Assigns the given validator straight to the payment arrangement confirmation view's public
 * field.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class SelectFormValidatorInjector {
    public static void injectValidator(PaymentArrangementConfirmationView view, InputValidator validator) {
        view.validator = validator;
    }
}
