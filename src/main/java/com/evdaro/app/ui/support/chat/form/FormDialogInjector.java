/*
 * Assigns the given InputValidator directly to the validator field of a ServiceDescriptionView
 * instance.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class FormDialogInjector {
    public static void injectValidator(ServiceDescriptionView instance, InputValidator validator) {
        instance.validator = validator;
    }
}
