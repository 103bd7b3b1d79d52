/*
 * Assigns the given validator straight to the multi-select form dialog's public validator field.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class ResponseFormValidatorInjector {
    public static void injectValidator(MultiSelectFormDialog dialog, InputValidator validator) {
        dialog.validator = validator;
    }
}
