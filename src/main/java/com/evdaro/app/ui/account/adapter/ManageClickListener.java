/*
 * Click handler for the summary card's more icon that invokes the card's more action when the icon
 * is tapped.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;

import com.evdaro.app.ui.account.card.SubscriberSummaryCard;

final class ManageClickListener implements View.OnClickListener {
    final SubscriberSummaryCard data;

    ManageClickListener(SubscriberSummaryCard data) {
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        this.data.getMoreAction().invoke();
    }
}
