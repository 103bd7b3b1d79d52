/*
 * Shows a LabelItem in a list as a single button: the delegate claims any LabelItem and builds a
 * ButtonViewHolder for the list_button_item layout, and the holder fills in and wires that button
 * on each bind. The layout carries four buttons, which the holder's constructor looks up once.
 * Every bind hides three of them and shows only the secondary one with the item's text. Clicks on
 * it go to a ButtonClickListener2 made for the item being bound.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evdaro.app.base.viewmodel.LabelItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonDelegate2 extends AbstractListItem<LabelItem> {
    /**
     * Forwards the view type to the base delegate; this class keeps no state of its own.
     */
    public ButtonDelegate2(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<LabelItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ButtonViewHolder(viewGroup, R.layout.list_button_item, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // This is a type check only, so every LabelItem is routed here, whatever its contents.
        return listItem instanceof LabelItem;
    }

    public static final class ButtonViewHolder extends ListViewHolder<LabelItem> {
        private final Button linkButton;
        private final Button primaryButton;
        private final Button secondaryButton;
        private final Button tertiaryButton;

        public ButtonViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(viewGroup, layoutId, clickListener, adapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            // Each lookup fails fast with an exception if the id is missing from itemView, so the
            // four button fields are never null once construction ends.
            View findViewById = this.itemView.findViewById(R.id.chatButtonSecondary);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.chatButtonSecondary)");
            this.secondaryButton = (Button) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.chatButtonPrimary);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.chatButtonPrimary)");
            this.primaryButton = (Button) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.chatButtonTertiary);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.chatButtonTertiary)");
            this.tertiaryButton = (Button) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.chatButtonLink);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.chatButtonLink)");
            this.linkButton = (Button) findViewById4;
        }

        /**
         * Leaves only the secondary button in play; GONE also takes the hidden buttons out of
         * layout, not just out of sight.
         */
        private final void hideExtraButtons() {
            this.primaryButton.setVisibility(View.GONE);
            this.tertiaryButton.setVisibility(View.GONE);
            this.linkButton.setVisibility(View.GONE);
        }

        @Override // com.evdaro.app.ui.base.list.ListViewHolder
        public void setItem(LabelItem labelItem) {
            Intrinsics.checkNotNullParameter(labelItem, "data");
            super.setItem(labelItem);
            hideExtraButtons();
            // Made visible explicitly on each bind rather than relying on the layout's default.
            this.secondaryButton.setVisibility(View.VISIBLE);
            this.secondaryButton.setText(labelItem.getItemData().getText());
            // A fresh listener is made on every bind, so a click reports the item bound last
            // rather than one this holder showed earlier.
            this.secondaryButton.setOnClickListener(new ButtonClickListener2(labelItem));
        }
    }
}
