/*
 * Assigns an InputValidator straight into the public validator field of a CreditCardForm, a second
 * path beside the constructor's own injection.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class CreditCardFormInjector {
    public static void injectValidator(CreditCardForm instance, InputValidator validator) {
        instance.validator = validator;
    }
}
