/*
 * Click handler for an action card's info icon that runs the item's secondary action, doing
 * nothing when that action is null.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;

import com.evdaro.app.ui.account.card.IconActionListItem;
import com.evdaro.app.ui.base.list.ClickAction;

final class ActionCardClickListener implements View.OnClickListener {
    final IconActionListItem data;

    ActionCardClickListener(IconActionListItem data) {
        this.data = data;
    }

    @Override
    public final void onClick(View it) {
        ClickAction action = this.data.getSecondaryAction();
        if (action != null) {
            action.execute();
        }
    }
}
