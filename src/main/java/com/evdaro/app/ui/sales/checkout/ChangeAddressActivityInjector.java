/*
 * Assigns a validator and a presenter directly into fields of a ChangeAddressActivity; each method
 * sets one field and does nothing else.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.validation.InputValidator;

public final class ChangeAddressActivityInjector {
    public static void injectValidator(ChangeAddressActivity changeAddressActivity, InputValidator inputValidator) {
        changeAddressActivity.validator = inputValidator;
    }

    public static void injectPresenter(ChangeAddressActivity changeAddressActivity, AddressCheckoutPresenter addressCheckoutPresenter) {
        changeAddressActivity.presenter = addressCheckoutPresenter;
    }
}
