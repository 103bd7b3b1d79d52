/*
 * Shows a SelectableItem in a list row as one of four styled buttons. The adapter selects this
 * delegate through canHandle, gets a ButtonViewHolder from createViewHolder, and calls bind for
 * each item. bind hides all four buttons, shows only the one whose type string matches the item's
 * type, and attaches a ButtonClickListener to that button, so a tap runs the item's action.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evdaro.app.base.viewmodel.SelectableItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonDelegate extends AbstractListItem<SelectableItem> {

    /**
     * Finds its four buttons once when the holder is built and reuses them for every item it is
     * bound to.
     */
    public static final class ButtonViewHolder extends ListViewHolder<SelectableItem> {
        private final Button linkButton;
        private final String linkType;
        private final Button primaryButton;
        private final String primaryType;
        private final Button secondaryButton;
        private final String secondaryType;
        private final Button tertiaryButton;
        private final String tertiaryType;

        public ButtonViewHolder(ViewGroup parent, int layoutResId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, layoutResId, clickListener, adapter);
            // Each id must resolve to a Button in the inflated layout. A missing id gives null,
            // which fails later in hideAllButtons.
            View findViewById = this.itemView.findViewById(R.id.chatButtonLink);
            this.linkButton = (Button) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.chatButtonPrimary);
            this.primaryButton = (Button) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.chatButtonSecondary);
            this.secondaryButton = (Button) findViewById3;
            View findViewById4 = this.itemView.findViewById(R.id.chatButtonTertiary);
            this.tertiaryButton = (Button) findViewById4;
            // The item's type is compared to these strings with exact, case-sensitive equality.
            // For example, "Primary" matches none of them.
            this.primaryType = "primary";
            this.secondaryType = "secondary";
            this.tertiaryType = "tertiary";
            this.linkType = "link";
        }

        /**
         * A recycled holder still shows the button from its previous item, so bind calls this
         * before it shows the new one.
         */
        private final void hideAllButtons() {
            this.primaryButton.setVisibility(View.GONE);
            this.secondaryButton.setVisibility(View.GONE);
            this.tertiaryButton.setVisibility(View.GONE);
            this.linkButton.setVisibility(View.GONE);
        }

        @Override
        public void bind(SelectableItem data) {
            Button button;
            super.bind(data);
            hideAllButtons();
            String type = data.getItemData().getType();
            // Only the primary button's enabled state follows isSelected. For example, type
            // "primary" with isSelected false gives a visible but disabled button, while the other
            // three buttons keep whatever enabled state they already had.
            if (Intrinsics.areEqual(type, this.primaryType)) {
                this.primaryButton.setVisibility(View.VISIBLE);
                this.primaryButton.setText(data.getItemData().getText());
                this.primaryButton.setEnabled(data.isSelected());
                button = this.primaryButton;
            } else if (Intrinsics.areEqual(type, this.secondaryType)) {
                this.secondaryButton.setVisibility(View.VISIBLE);
                this.secondaryButton.setText(data.getItemData().getText());
                button = this.secondaryButton;
            } else if (Intrinsics.areEqual(type, this.tertiaryType)) {
                this.tertiaryButton.setVisibility(View.VISIBLE);
                this.tertiaryButton.setText(data.getItemData().getText());
                button = this.tertiaryButton;
            } else if (Intrinsics.areEqual(type, this.linkType)) {
                this.linkButton.setVisibility(View.VISIBLE);
                this.linkButton.setText(data.getItemData().getText());
                button = this.linkButton;
            } else {
                // A null or unknown type returns here with all buttons hidden and no new listener
                // set. areEqual is null-safe, so a null type does not throw.
                button = null;
                return;
            }
            // A new listener replaces any earlier one on this button, so a tap acts on the item
            // bound most recently.
            button.setOnClickListener(new ButtonClickListener(data));
        }
    }

    public ButtonDelegate(int layout) {
        // This layout goes to the base class, but createViewHolder always inflates
        // list_button_item.
        super(layout, null);
    }

    @Override
    public ListViewHolder<SelectableItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new ButtonViewHolder(parent, R.layout.list_button_item, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // Any SelectableItem is accepted, whatever its type string; an unknown type renders as an
        // empty row.
        return data instanceof SelectableItem;
    }
}
