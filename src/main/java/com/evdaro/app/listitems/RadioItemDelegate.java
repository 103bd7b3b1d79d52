/*
 * Shows an ItemRow as a single radio button whose text formatLabel builds from the row's label
 * parts. The holder registers itself as the button's click listener and turns on click
 * notification. Each bind sets the checked state from isActionable(). When that is true, the bind
 * first runs the row's long-click ArgsAction with the formatted label and the item value, and only
 * then updates the button.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.ItemRow;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RadioItemDelegate extends AbstractListItem<ItemRow> {

    public RadioItemDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        // The match is by type only; null or any other ListItem gives false.
        return data instanceof ItemRow;
    }

    @Override
    @NotNull
    public ListViewHolder<ItemRow> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        return new RadioItemViewHolder(parent, R.layout.list_item_radio_item, onClick, adapter);
    }

    public static final class RadioItemViewHolder extends ListViewHolder<ItemRow> {

        public RadioItemViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
            super(parent, resId, onClick, adapter);
            View radioButton = itemView.findViewById(R.id.selector_rb);
            this.radioButton = (RadioButton) radioButton;
            // The holder handles the button's own clicks, and notification is switched on so those
            // taps reach the holder's click handling.
            this.radioButton.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        private RadioButton radioButton;

        @Override
        public void setItem(@NotNull ItemRow data) {
            super.setItem(data);
            // The action runs on every bind of an actionable row, including rebinds of a recycled
            // holder, each time with the same two arguments.
            if (isActionable()) {
                ArgsAction action = data.getLongClickListener();
                // The label sent is the formatted, comma-free text rather than the raw label1.
                // formatLabel is computed again below for the button text.
                action.withArgs(formatLabel(data), data.getItemData().getValue());
                action.execute();
            }
            // Checked state and text are both reset on every bind, so nothing carries over from a
            // recycled row.
            this.radioButton.setChecked(isActionable());
            this.radioButton.setText(formatLabel(data));
        }

        // Joins label1, label2 and description on separate lines, dropping commas and blank parts
        private String formatLabel(ItemRow data) {
            // label2Blank is true only for an empty label2 or exactly one space. Two spaces still count
            // as a part.
            boolean label2Blank = data.getItemData().getLabel2().length() == 0 ? true : data.getItemData().getLabel2().equals(" ");
            boolean desc = data.getItemData().getDescription().length() == 0 ? true : data.getItemData().getDescription().equals(" ");
            // Example: label1 "Gold, 5GB", an empty label2 and description "Per month" give "Gold
            // 5GB\nPer month"; the empty label2 adds no line.
            StringBuilder sb = new StringBuilder();
            sb.append(StringsKt.replace(data.getItemData().getLabel1(), ",", "", false));
            // StringsKt.replace with ignoreCase false removes every comma, not just the first.
            sb.append(label2Blank ? "" : "\n" + StringsKt.replace(data.getItemData().getLabel2(), ",", "", false));
            sb.append(desc ? "" : "\n" + StringsKt.replace(data.getItemData().getDescription(), ",", "", false));

            return sb.toString();
        }
    }
}
