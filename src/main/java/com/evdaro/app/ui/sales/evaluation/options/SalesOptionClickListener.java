/*
 * Click listener that runs a fixed ClickAction on each click and ignores the clicked view.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;

import com.evdaro.app.ui.base.list.ClickAction;

final class SalesOptionClickListener implements View.OnClickListener {
    /**
     * The action is set once by the constructor and executed on each click.
     */
    final ClickAction action;

    public final void onClick(View it) {
        // The clicked view is not used; every click runs the same stored action.
        this.action.execute();
    }

    SalesOptionClickListener(ClickAction clickAction) {
        this.action = clickAction;
    }
}
