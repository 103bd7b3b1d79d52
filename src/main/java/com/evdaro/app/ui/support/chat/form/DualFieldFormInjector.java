/*
 * Assigns a validator and an event bus straight to the public fields of a single-select form view,
 * one per method.
 */
package com.evdaro.app.ui.support.chat.form;

import com.evdaro.app.validation.InputValidator;

public final class DualFieldFormInjector {
    public static void injectValidator(SingleSelectFormView view, InputValidator validator) {
        view.validator = validator;
    }

    public static void injectHelper(SingleSelectFormView view, app.events.bus.EventBus eventBus) {
        view.eventBus = eventBus;
    }
}
