/*
 * Runs a LabelItem's action when its button is tapped, first passing the item's text and value as
 * that action's arguments.
 */
package com.evdaro.app.listitems;

import android.view.View;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.LabelItem;

final class ButtonClickListener2 implements View.OnClickListener {
    final LabelItem $data;

    ButtonClickListener2(LabelItem labelItem) {
        this.$data = labelItem;
    }

    @Override
    public final void onClick(View view) {
        ArgsAction action = this.$data.getAction();
        // Arguments must be set before execute runs.
        action.withArgs(this.$data.getItemData().getText(), this.$data.getItemData().getValue());
        action.execute();
    }
}
