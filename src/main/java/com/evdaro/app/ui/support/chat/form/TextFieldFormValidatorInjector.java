/*
 * Assigns the given validator straight to the text field form view's public validator field.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class TextFieldFormValidatorInjector {
    public static void injectValidator(TextFieldFormView view, InputValidator validator) {
        view.validator = validator;
    }
}
