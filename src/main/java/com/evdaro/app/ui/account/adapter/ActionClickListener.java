/*
 * Click handler for the view agreements button that invokes the card's view agreements action; the
 * binder attaches it only when that action is non-null.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;

import com.evdaro.app.ui.account.card.SubscriberSummaryCard;

final class ActionClickListener implements View.OnClickListener {
    final SubscriberSummaryCard data;

    ActionClickListener(SubscriberSummaryCard data) {
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        this.data.getViewAgreementsAction().invoke();
    }
}
