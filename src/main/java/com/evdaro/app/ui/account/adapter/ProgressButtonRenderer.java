/*
 * Binds ProgressActionItem entries to a card that shows either an action button or a progress
 * message. The holder caches its views once. setItem sets the button's text, icon and click action
 * from the item, then chooses a state by whether the progress message is empty. A non-empty
 * message shows the progress group and removes the button, and an empty one does the reverse. Both
 * branches set both visibilities, so a recycled holder always ends in the state of the current
 * item.
 */
package com.evdaro.app.ui.account.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.evdaro.app.ui.account.card.ProgressActionItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Item renderer which shows an action button with an optional icon.
 * While a progress message is set, the message is shown instead of the button.
 */
public final class ProgressButtonRenderer extends AbstractListItem<ProgressActionItem> {

    public ProgressButtonRenderer(int adapterDelegateLayoutRes) {
        super(adapterDelegateLayoutRes, null);
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof ProgressActionItem;
    }

    @Override
    @NonNull
    public ListViewHolder<ProgressActionItem> createViewHolder(
            @NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            @NonNull ListAdapter<?> adapter) {
        return new ProgressButtonViewHolder(
                parent,
                R.layout.list_item_dashboard_button_card,
                clickListener,
                adapter
        );
    }

    public static final class ProgressButtonViewHolder
            extends ListViewHolder<ProgressActionItem> {

        private final MaterialButton actionButton;
        private final TextView progressText;
        /**
         * A ConstraintLayout Group switches the visibility of all its referenced views together,
         * so the progress indicator and text appear and vanish as one.
         */
        private final Group progressGroup;

        public ProgressButtonViewHolder(
                @NonNull ViewGroup parent,
                int itemLayout,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                @NonNull ListAdapter<?> adapter) {

            super(parent, itemLayout, clickListener, adapter);
            actionButton = (MaterialButton) itemView.findViewById(R.id.action_btn);
            progressText = (TextView) itemView.findViewById(R.id.progressText);
            progressGroup = (Group) itemView.findViewById(R.id.progressGroup);
        }

        @Override
        public void setItem(@NonNull ProgressActionItem data) {
            super.setItem(data);
            actionButton.setText(data.getText());
            // The listener is replaced on each bind and calls the item's own action; the adapter's
            // clickListener is not used for this button.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    data.getAction().invoke();
                }
            });

            // Passing null through clears an icon left on the button by a previously bound item.
            Drawable icon = data.getIcon();
            if (icon != null) {
                actionButton.setIcon(icon);
            } else {
                actionButton.setIcon(null);
            }

            // For example, "" keeps the button state, while "Processing" switches to the progress
            // state. Text, icon and listener are still set on the hidden button, so it is ready
            // when the message clears.
            boolean isProgress = data.getProgressMessage().length() > 0;
            if (isProgress) {
                progressGroup.setVisibility(View.VISIBLE);
                progressText.setText(data.getProgressMessage());

                // hide action while progress is shown
                actionButton.setVisibility(View.GONE);
            } else {
                progressGroup.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
