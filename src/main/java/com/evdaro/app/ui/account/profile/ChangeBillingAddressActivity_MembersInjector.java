package com.evdaro.app.ui.account.profile;

import com.evdaro.app.validation.InputValidator;

@SuppressWarnings("unchecked")
public final class ChangeBillingAddressActivity_MembersInjector {

    public static void injectPresenter(ChangeBillingAddressActivity instance, BillingAddressPresenter2 presenter) {
        instance.presenter = presenter;
    }

    /**
     * Stores the tracker argument in validator. Both setters write fields directly, so those
     * fields cannot be private.
     */
    public static void injectTracker(ChangeBillingAddressActivity instance, InputValidator tracker) {
        instance.validator = tracker;
    }
}
