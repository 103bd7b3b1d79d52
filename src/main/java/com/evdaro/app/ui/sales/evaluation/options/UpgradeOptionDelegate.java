/*
 * Renders an UpgradeEligibilityOptionViewModel as a card with a title, a cost and a description.
 * The holder turns on click notification in the base class and receives row taps through a
 * DebouncedClickListener that wraps itself. On bind it gives the card layout a selection-border
 * background only when the base class reports the holder as actionable, and removes the background
 * otherwise. It then fills the three text views, clearing the cost when it is empty.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.UpgradeEligibilityOptionViewModel;
import com.evdaro.app.util.DebouncedClickListener;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeOptionDelegate extends AbstractListItem<UpgradeEligibilityOptionViewModel> {

    public UpgradeOptionDelegate(int spanSize) {
        super(spanSize, null);
    }

    @NonNull
    @Override
    public ListViewHolder<UpgradeEligibilityOptionViewModel> createViewHolder(@NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
            @NonNull ListAdapter<?> adapter) {
        return new UpgradeOptionViewHolder(parent, R.layout.list_item_upgrade_option, onClickListener, adapter);
    }

    @Override
    public boolean canHandle(@NonNull ListItem listItem) {
        return listItem instanceof UpgradeEligibilityOptionViewModel;
    }

    public static final class UpgradeOptionViewHolder extends ListViewHolder<UpgradeEligibilityOptionViewModel> {

        private final View upgradeOptionCard;

        public UpgradeOptionViewHolder(@NonNull ViewGroup parent,
                int layoutId,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
                @NonNull ListAdapter<?> adapter) {
            super(parent, layoutId, onClickListener, adapter);
            upgradeOptionCard = itemView.findViewById(R.id.upgrade_option_card);
            // This is set before the listener is attached, so the base class's notify behaviour is
            // already on for the first tap.
            setNotifyOnClick(true);
            // Taps reach the holder through the DebouncedClickListener wrapper rather than
            // directly.
            itemView.setOnClickListener(new DebouncedClickListener(this));
        }

        @Override
        public void bind(@NonNull UpgradeEligibilityOptionViewModel data) {
            super.bind(data);
            Context context = itemView.getContext();
            // isActionable is read after super.bind, so it sees the state the base class set for
            // this item. Both branches set the background, so a recycled card never keeps the
            // border from an earlier actionable item.
            if (isActionable()) {
                // The drawable is loaded with a null theme, so theme attributes are not resolved
                // for it.
                upgradeOptionCard.findViewById(ViewIds.upgrade_option_card_layout)
                        .setBackground(context.getResources()
                                .getDrawable(
                                        R.drawable.color_box_selection_border,
                                        null));
            } else {
                // Resources.ID_NULL tells setBackgroundResource to remove the background entirely.
                upgradeOptionCard.findViewById(ViewIds.upgrade_option_card_layout)
                        .setBackgroundResource(Resources.ID_NULL);
            }
            ((TextView) upgradeOptionCard.findViewById(ViewIds.upgrade_option_title)).setText(data.getTitle());
            // An empty cost clears the cost view's text, so a recycled holder does not keep an earlier price.
            if (!data.getCost().isEmpty()) {
                ((TextView) upgradeOptionCard.findViewById(ViewIds.upgrade_option_cost)).setText(data.getCost());
            } else {
                ((TextView) upgradeOptionCard.findViewById(ViewIds.upgrade_option_cost)).setText("");
            }
            ((TextView) upgradeOptionCard.findViewById(ViewIds.upgrade_option_description)).setText(
                    data.getDescription());
        }
    }
}
