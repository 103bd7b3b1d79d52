/*
 * Sets a form's validator field directly, without the null check that setValidator performs.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class PaymentCheckingFormInjector {

    public static void injectValidator(
            PaymentCheckingForm instance, InputValidator validator) {
        instance.validator = validator;
    }
}
