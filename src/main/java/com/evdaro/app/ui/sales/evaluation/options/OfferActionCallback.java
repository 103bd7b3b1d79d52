/*
 * Wraps a promo offer so that its optional click handler can run as a no-argument Kotlin function;
 * invoke returns Unit.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoOfferItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OfferActionCallback extends Lambda implements Function0 {
    final PromoOfferItem $offer;

    OfferActionCallback(PromoOfferItem promoOfferItem) {
        super(0);
        this.$offer = promoOfferItem;
    }

    /**
     * Reads the offer's onClick when called, not at construction, and does nothing if it is null.
     */
    public final void runOfferAction() {
        Function0<Unit> action = this.$offer.getOnClick();
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public Object invoke() {
        runOfferAction();
        return Unit.INSTANCE;
    }
}
