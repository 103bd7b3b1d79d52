/*
 * Base for views that hold a typed value and a selected flag, and report selection by the user to
 * a SelectionManager. They repaint through updateBackground whenever the flag or the border
 * setting changes. The flag is stored in this class, so isSelected reflects only changes made
 * through this class.
 */
package com.evdaro.app.ui.sales.evaluation.selector;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class SelectableLayout<T> extends FrameLayout {
    private SelectionManager<?> listener;
    private boolean selected;
    private boolean showBackgroundBorder;

    public abstract T getValue();

    public abstract void setValue(T value);

    public abstract void updateBackground(boolean selected);

    public SelectableLayout(Context context) {
        super(context);
    }

    public final SelectionManager<?> getListener() {
        return this.listener;
    }

    public final boolean getShowBackgroundBorder() {
        return this.showBackgroundBorder;
    }

    @Override // android.view.View
    public boolean isSelected() {
        return this.selected;
    }

    public final void setListener(SelectionManager<?> selectionManager) {
        this.listener = selectionManager;
    }

    /**
     * Sets the flag and repaints without notifying the manager; SelectionManager.selectIndex uses
     * this path.
     */
    public final void applySelected(boolean value) {
        this.selected = value;
        updateBackground(value);
    }

    /**
     * Only a change from unselected to selected notifies the manager, which then clears the other
     * items with setSelected(false). Those calls take the first branch, so they do not call back
     * into the manager. The View's built-in selected state is not updated here.
     */
    @Override // android.view.View
    public void setSelected(boolean selected) {
        if (!selected || isSelected()) {
            applySelected(selected);
            return;
        }
        applySelected(selected);
        if (this.listener != null && isSelected()) {
            SelectionManager<?> selectionManager = this.listener;
            if (selectionManager != null) {
                selectionManager.selectItem(this);
            }
        }
    }

    /**
     * Repaints at once with the current flag, so a change to the border shows without reselecting
     * the view.
     */
    public final void setShowBackgroundBorder(boolean value) {
        this.showBackgroundBorder = value;
        updateBackground(this.selected);
    }
}
