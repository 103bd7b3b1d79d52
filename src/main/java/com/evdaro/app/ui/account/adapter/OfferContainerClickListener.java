/*
 * Click function for the offer container that runs the offer's action; the action is read from the
 * offer at click time, not when the listener is created.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;

import com.evdaro.app.ui.account.card.CardOfferData;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OfferContainerClickListener extends Lambda implements Function1 {
    final CardOfferData offer;

    OfferContainerClickListener(CardOfferData offer) {
        super(1);
        this.offer = offer;
    }

    public final void onAction(@NotNull View it) {
        this.offer.getOfferAction().invoke();
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to View before use.
        onAction((View) o);
        return Unit.INSTANCE;
    }
}
