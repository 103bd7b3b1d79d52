/*
 * On a tap, gives the bound item's text and value as arguments to the action returned by the
 * item's getLongClickListener, then executes it. ButtonDelegate attaches one of these to the
 * button it shows.
 */
package com.evdaro.app.listitems;

import android.view.View;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.SelectableItem;

final class ButtonClickListener implements View.OnClickListener {
    final SelectableItem item;

    ButtonClickListener(SelectableItem selectableItem) {
        this.item = selectableItem;
    }

    @Override
    public final void onClick(View view) {
        ArgsAction action = this.item.getLongClickListener();
        // The arguments are set just before execute, so each tap passes the item's current text
        // and value.
        action.withArgs(this.item.getItemData().getText(), this.item.getItemData().getValue());
        action.execute();
    }
}
