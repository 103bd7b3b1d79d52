/*
 * Places a list of selectable views into a container. When one of them reports that it has been
 * selected, it runs a callback and clears the selection on the others.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionManager<T extends SelectableLayout<?>> {
    private final ViewGroup container;
    private List<? extends T> items;
    private Function1<? super SelectableLayout<?>, Unit> onItemSelected;

    public SelectionManager(ViewGroup container) {
        this.container = container;
        this.items = Collections.emptyList();
        this.onItemSelected = IgnoreSelectionListener.INSTANCE;
    }

    public final void setOnItemSelected(Function1<? super SelectableLayout<?>, Unit> listener) {
        this.onItemSelected = listener;
    }

    /**
     * Clears the container first, so it shows exactly the new list. ViewGroup.addView rejects a
     * child that already has a parent, so the items must not be attached to another view.
     */
    public final void setItems(List<? extends T> value) {
        this.items = value;
        this.container.removeAllViews();
        for (T t : this.items) {
            this.container.addView(t);
        }
    }

    /**
     * Marks the item as selected without running the callback or clearing the others. An index at
     * or past the list size is ignored.
     */
    public final void selectIndex(int index) {
        if (index < this.items.size()) {
            this.items.get(index).applySelected(true);
        }
    }

    /**
     * The callback runs before the other items are cleared, so while it runs they still report
     * their previous state.
     */
    public final void selectItem(SelectableLayout<?> item) {
        this.onItemSelected.invoke(item);
        for (T t : this.items) {
            if (!Objects.equals(t, item)) {
                t.setSelected(false);
            }
        }
    }
}
