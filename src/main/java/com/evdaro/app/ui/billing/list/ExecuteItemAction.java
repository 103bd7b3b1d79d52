/*
 * A single shared two-argument callback that item adapters call with a row's click action and its
 * position; it runs the action and ignores the position.
 */
package com.evdaro.app.ui.billing.list;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ExecuteItemAction extends Lambda<Unit> implements Function2<ClickAction, Integer, Unit> {
    public static final ExecuteItemAction instance = new ExecuteItemAction();

    ExecuteItemAction() {
        super(2);
    }

    public final void execute(ClickAction clickAction, int position) {
        // A row without an action makes the click a no-op.
        if (clickAction != null) {
            clickAction.execute();
        }
    }

    @Override
    public Unit invoke(ClickAction clickAction, Integer position) {
        execute(clickAction, position.intValue());
        return Unit.INSTANCE;
    }
}
