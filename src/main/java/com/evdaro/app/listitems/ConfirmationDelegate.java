/*
 * Renders a ConfirmationItem as a label/value row that can carry its own background colour. At
 * construction the holder finds both text views and keeps the constant state of the layout's
 * initial background. Each bind writes the label and value, then either paints the item's colour
 * or restores a fresh copy of that saved background. Because the background is set on every bind,
 * a recycled row never keeps another row's colour.
 */
package com.evdaro.app.listitems;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.base.viewmodel.ConfirmationItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmationDelegate extends AbstractListItem<ConfirmationItem> {

    public ConfirmationDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof ConfirmationItem;
    }

    @NotNull
    @Override
    public ListViewHolder<ConfirmationItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        return new ConfirmationViewHolder(parent, R.layout.confirmation_list_item, onClick, adapter);
    }

    public static final class ConfirmationViewHolder extends ListViewHolder<ConfirmationItem> {

        public ConfirmationViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
            super(parent, resId, onClick, adapter);
            View labelView = itemView.findViewById(R.id.itemLabel_tv);
            labelText = (TextView) labelView;
            View valueView = itemView.findViewById(R.id.itemValue_tv);
            valueText = (TextView) valueView;
            Drawable background = itemView.getBackground();
            // Only the ConstantState is kept, not the Drawable itself, so each restore can build a
            // new drawable instead of sharing one instance. A layout without a background yields
            // null.
            defaultBackground = background != null ? background.getConstantState() : null;
        }

        /**
         * Taken in the constructor before any bind has changed the background, so it reflects the
         * background as inflated from the layout.
         */
        private final Drawable.ConstantState defaultBackground;

        private TextView labelText;
        private TextView valueText;

        @Override
        public void setItem(@NotNull ConfirmationItem data) {
            super.setItem(data);
            labelText.setText(data.getLabel());
            valueText.setText(data.getValue());
            // -1 restores the layout's own background, so opaque white (0xFFFFFFFF) can never be
            // applied.
            if (data.getBackgroundColor() != -1) {
                // For example, 0xFFFF0000 paints the row red, and a later bind of the same holder
                // with -1 replaces that red with the layout background.
                itemView.setBackgroundColor(data.getBackgroundColor());
            } else {
                // newDrawable gives this row its own drawable. When no state was saved, the
                // background is cleared to null.
                itemView.setBackground(defaultBackground != null ? defaultBackground.newDrawable() : null);
            }
        }

    }

}
