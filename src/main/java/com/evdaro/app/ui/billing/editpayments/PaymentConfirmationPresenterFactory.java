/*
 * Creates a new PaymentConfirmationPresenter around the given rating prompter on every call.
 */
package com.evdaro.app.ui.billing.editpayments;

import com.evdaro.app.rating.RatingPrompter;

public final class PaymentConfirmationPresenterFactory {

    public static PaymentConfirmationPresenter createPresenter(RatingPrompter ratingPrompter) {
        return new PaymentConfirmationPresenter(ratingPrompter);
    }
}
