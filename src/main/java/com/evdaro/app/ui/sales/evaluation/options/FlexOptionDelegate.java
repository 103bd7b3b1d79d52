/*
 * Renders UpgradeOptionItem entries as radio-style upgrade choices. Each row shows a label, an
 * amount with suffix, a description, and up to two label/value pairs taken from the item's
 * FlexOptions. isActionable() decides whether the option reads as chosen: it checks the radio
 * button, reveals the detail group and, if the item has a secondary action, shows an extra option
 * button. Row taps go through a DebouncedClickListener wrapping the holder. Radio taps go through
 * OptionClickListener to the base onClick. The option button runs the item's secondary action
 * directly.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.FlexOptions;
import com.evdaro.app.ui.sales.evaluation.devicemodels.UpgradeOptionItem;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.app.util.Money;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FlexOptionDelegate extends AbstractListItem<UpgradeOptionItem> {
    public FlexOptionDelegate(int viewId) {
        super(viewId, null);
    }

    @Override
    public ListViewHolder<UpgradeOptionItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        return new FlexOptionViewHolder(viewGroup, R.layout.list_item_sales_flex_option, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof UpgradeOptionItem;
    }

    public static final class FlexOptionViewHolder extends ListViewHolder<UpgradeOptionItem> {

        private final RadioButton radioButton;
        private final TextView amountView;
        private final TextView suffixView;
        private final TextView descriptionView;
        private final Button optionButton;
        private final Group detailsGroup;
        private final TextView label1View;
        private final TextView value1View;
        private final TextView label2View;
        private final TextView value2View;

        public FlexOptionViewHolder(ViewGroup parent, int view, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            // Every view below is looked up and cast once. The layout must provide these ids with
            // matching widget types, or creating the holder throws.
            super(parent, view, clickHandler, adapter);
            View findViewById = itemView.findViewById(R.id.radioLabel);
            this.radioButton = (RadioButton) findViewById;
            View findViewById2 = itemView.findViewById(R.id.amount);
            this.amountView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.suffix);
            this.suffixView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.optionDescription);
            this.descriptionView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.optionButton);
            this.optionButton = (Button) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.details);
            this.detailsGroup = (Group) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.optionLabel1);
            this.label1View = (TextView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.optionValue1);
            this.value1View = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.optionLabel2);
            this.label2View = (TextView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.optionValue2);
            this.value2View = (TextView) findViewById10;
            // The row listener is set once, at creation. The radio and option-button listeners are
            // set in bind instead, because they depend on the bound item.
            itemView.setOnClickListener(new DebouncedClickListener(this));
            setNotifyOnClick(true);
        }

        // Forwards a click on the option to the base holder's click handling.
        public static void onOptionClick(FlexOptionViewHolder holder, View view) {
            holder.superOnClick(view);
        }

        /**
         * Gives the static onOptionClick access to ListViewHolder.onClick through the holder
         * instance, since super cannot be named from a static context.
         */
        private void superOnClick(View view) {
            super.onClick(view);
        }

        @Override
        public void bind(UpgradeOptionItem data) {
            super.bind(data);

            radioButton.setText(data.getLabel());
            // A null amount clears the amount text; only a non-null amount is formatted
            // through Money.
            if (data.getAmount() != null) {
                // Money.Companion.format returns a value that is converted with toString before it
                // is shown.
                amountView.setText(Money.Companion.format(data.getAmount()).toString());
            } else {
                amountView.setText(null);
            }
            suffixView.setText(data.getAmountSuffix());
            descriptionView.setText(data.getDescription());

            // If FlexOptions is null, all four detail texts are cleared, so values from a recycled
            // row never carry over.
            FlexOptions flexOptions = data.getOption();

            label1View.setText(flexOptions != null ? flexOptions.getOptionLabel1() : null);
            value1View.setText(flexOptions != null ? flexOptions.getOptionValue1() : null);
            label2View.setText(flexOptions != null ? flexOptions.getOptionLabel2() : null);
            value2View.setText(flexOptions != null ? flexOptions.getOptionValue2() : null);

            // The checked state mirrors isActionable() on every bind. The radio listener is
            // reinstalled each time and routes taps through OptionClickListener.
            radioButton.setChecked(isActionable());
            ViewExtensions.setSingleOnClickListener(radioButton, new OptionClickListener());

            // The action is captured in a final local so the anonymous listener can call it. Badge
            // text and listener are set only when an action exists. With no action the button
            // keeps its old text and listener, but the visibility block below hides it.
            final ClickAction clickAction = data.getSecondaryAction();
            if (clickAction != null) {
                optionButton.setText(data.getBadgeText());
                ViewExtensions.setSingleOnClickListener(optionButton, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        clickAction.execute();
                        return Unit.INSTANCE;
                    }
                });
            }

            // Visibility is set in every branch. Details show only when the option is actionable,
            // and the option button shows only when it is actionable and has a secondary action.
            // For example, actionable with no secondary action gives details VISIBLE and button
            // GONE; not actionable gives both GONE.
            if (isActionable()) {
                detailsGroup.setVisibility(View.VISIBLE);
                if (data.getSecondaryAction() != null) {
                    optionButton.setVisibility(View.VISIBLE);
                } else {
                    optionButton.setVisibility(View.GONE);
                }
            } else {
                detailsGroup.setVisibility(View.GONE);
                optionButton.setVisibility(View.GONE);
            }
        }

        /**
         * A Kotlin lambda of arity 1, so it is constructed with super(1). As an inner class it is
         * tied to the holder that created it and forwards radio taps to onOptionClick with that
         * holder.
         */
        private final class OptionClickListener extends Lambda<Unit> implements Function1<View, Unit> {
            OptionClickListener() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                FlexOptionViewHolder.onOptionClick(FlexOptionViewHolder.this, view);
                return Unit.INSTANCE;
            }
        }
    }
}
