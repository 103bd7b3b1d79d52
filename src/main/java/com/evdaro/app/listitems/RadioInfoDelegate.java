/*
 * Shows an OptionItem as a radio button with an info icon whose tooltip comes from the option
 * data. The holder registers itself as the button's click listener and turns on click
 * notification. Each bind refreshes the label and tooltip. When isActionable() is true, the bind
 * runs the item's long-click ArgsAction with the option's label and value and checks the button;
 * otherwise it unchecks the button.
 */
package com.evdaro.app.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.widget.TooltipCompat;

import com.evdaro.app.actions.ArgsAction;
import com.evdaro.app.base.viewmodel.OptionItem;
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

public final class RadioInfoDelegate extends AbstractListItem<OptionItem> {

    public RadioInfoDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof OptionItem;
    }

    @NotNull
    @Override
    public ListViewHolder<OptionItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
        return new RadioInfoViewHolder(parent, R.layout.list_item_radio_info, onClick, adapter);
    }

    public static final class RadioInfoViewHolder extends ListViewHolder<OptionItem> {

        public RadioInfoViewHolder(@NotNull ViewGroup parent, int resId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClick, @NotNull ListAdapter<?> adapter) {
            super(parent, resId, onClick, adapter);
            View radioButton = itemView.findViewById(R.id.selector_rb);
            this.radioButton = (RadioButton) radioButton;
            View infoIcon = itemView.findViewById(R.id.info_ball);
            this.infoIcon = (ImageView) infoIcon;
            // The holder is registered as the button's listener and notification is switched on,
            // so a tap on the button is passed to the holder's click handling.
            this.radioButton.setOnClickListener(this);
            setNotifyOnClick(true);
        }

        private RadioButton radioButton;
        private ImageView infoIcon;

        @Override
        public void setItem(@NotNull OptionItem data) {
            super.setItem(data);
            radioButton.setText(data.getOptionData().getLabel());

            // For an empty tooltip the text is cleared, so a recycled icon keeps no old tooltip.
            boolean hasTooltip = data.getOptionData().getTooltip().length() > 0;
            if (hasTooltip) {
                TooltipCompat.setTooltipText(this.infoIcon, data.getOptionData().getTooltip());
            } else {
                TooltipCompat.setTooltipText(this.infoIcon, null);
            }
            // The action runs during binding, so each rebind of a row that is still actionable
            // runs it again with the same label and value.
            if (isActionable()) {
                ArgsAction action = data.getLongClickListener();
                // withArgs must come before execute so the action carries this row's label and
                // value, not those of an earlier bind.
                action.withArgs(data.getOptionData().getLabel(), data.getOptionData().getValue());
                action.execute();
            }
            // The checked state is reset from isActionable() on every bind, so a recycled holder
            // never keeps the previous row's check.
            radioButton.setChecked(isActionable());
        }

    }

}
