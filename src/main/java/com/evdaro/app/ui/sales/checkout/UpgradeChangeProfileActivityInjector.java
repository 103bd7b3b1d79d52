/*
 * Sets fields of an UpgradeChangeProfileActivity: one method assigns its presenter and the other
 * its validator. They write separate fields, so they can run in either order.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.app.validation.InputValidator;

public final class UpgradeChangeProfileActivityInjector {
    public static void injectViewModel(UpgradeChangeProfileActivity instance, PersonalInfoCheckoutPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPresenter(UpgradeChangeProfileActivity instance, InputValidator validator) {
        instance.validator = validator;
    }
}
