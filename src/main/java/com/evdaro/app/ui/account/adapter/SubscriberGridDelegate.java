/*
 * Renders one subscriber as a selectable grid row. createViewHolder inflates the grid layout, and
 * SubscriberViewHolder.setItem copies the name, selection state, phone and address into the row. A
 * tap anywhere on the row flips the checkbox, writes the new state back into the item, then runs
 * the item's long click listener action. The selection state therefore lives in the
 * PlanSubscriberListItem, and the checkbox mirrors it on each bind.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.evdaro.app.ui.account.card.PlanSubscriberListItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriberGridDelegate extends AbstractListItem<PlanSubscriberListItem> {


    public SubscriberGridDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(@NotNull ListItem data) {
        return data instanceof PlanSubscriberListItem;
    }

    @NotNull
    @Override
    public ListViewHolder<PlanSubscriberListItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {

        return new SubscriberViewHolder(parent, R.layout.list_item_subscriber_grid, onItemAction, adapter);
    }


    public static final class SubscriberViewHolder extends ListViewHolder<PlanSubscriberListItem> {


        private TextView addressText;
        private TextView phoneNumberText;
        private CheckBox nameCheckBox;

        public SubscriberViewHolder(@NotNull ViewGroup parent, @LayoutRes int layoutId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onItemAction, @NotNull ListAdapter<?> adapter) {
            super(parent, layoutId, onItemAction, adapter);
            this.nameCheckBox = (CheckBox) itemView.findViewById(R.id.subscriber_name_cb);

            this.phoneNumberText = (TextView) itemView.findViewById(R.id.subscriber_phone_number);

            this.addressText = (TextView) itemView.findViewById(R.id.subscriber_address);

            // Sets the base holder's notify-on-click flag for this row type.
            setNotifyOnClick(true);
        }

        @Override
        public void setItem(@NotNull PlanSubscriberListItem data) {
            super.setItem(data);
            this.nameCheckBox.setText(data.getName());
            // The checked state comes from the item, so a recycled row shows its current
            // subscriber's selection, not the previous one's.
            this.nameCheckBox.setChecked(data.isSelected());
            this.phoneNumberText.setText(data.getPhone());
            this.addressText.setText(data.getAddress());
            // The row listener is replaced on every bind, so it always closes over the item
            // currently shown.
            this.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // The checkbox is toggled before the item is updated, so the item copies the
                    // new checked value; the action runs last and sees the updated selection.
                    nameCheckBox.setChecked(!nameCheckBox.isChecked());
                    data.setSelected(nameCheckBox.isChecked());
                    ClickAction action = data.getLongClickListener();
                    if (action != null) {
                        action.execute();
                    }
                }
            });
        }

        /**
         * Gives callers outside the holder direct access to the row's checkbox.
         */
        public final CheckBox getNameCheckBox() {
            return nameCheckBox;
        }
    }
}
