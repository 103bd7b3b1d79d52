/*
 * Assigns the given InputValidator directly to the validator field of an AddressEntryView
 * instance.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class AgentFormInjector {
    public static void injectValidator(AddressEntryView instance, InputValidator validator) {
        instance.validator = validator;
    }
}
