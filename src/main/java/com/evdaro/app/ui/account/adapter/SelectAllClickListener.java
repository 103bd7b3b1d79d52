/*
 * Click handler for the select-all button that runs the view model's long click listener action,
 * skipping it when that action is null.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;

import com.evdaro.app.ui.account.card.SelectedSubscriberCountViewModel;
import com.evdaro.app.ui.base.list.ClickAction;

final class SelectAllClickListener implements View.OnClickListener {
    final SelectedSubscriberCountViewModel data;

    SelectAllClickListener(SelectedSubscriberCountViewModel data) {
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        ClickAction action = this.data.getLongClickListener();
        if (action != null) {
            action.execute();
        }
    }
}
