/*
 * Renders a CheckBoxItem as a checkbox row with a linked description. Null is passed as the span
 * size. The holder caches the checkbox and description views. Each bind sets the checkbox label
 * and checked state and forwards later toggles to the item's checkbox action. It also builds the
 * description as a link spannable through ViewTextHelper and makes that link tappable.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.CheckBoxItem;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoUpgradeDelegate extends AbstractListItem<CheckBoxItem> {
    public AutoUpgradeDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<CheckBoxItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        return new AutoUpgradeViewHolder(parent, R.layout.list_item_sales_auto_upgrade, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CheckBoxItem;
    }

    public static final class AutoUpgradeViewHolder extends ListViewHolder<CheckBoxItem> {
        private CheckBox checkBox;
        private TextView descriptionText;

        public AutoUpgradeViewHolder(ViewGroup parent, int viewType, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(parent, viewType, clickListener, adapter);
            View findViewById = this.itemView.findViewById(R.id.auto_upgrade_cb);
            this.checkBox = (CheckBox) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.auto_upgrade_description_tv);
            this.descriptionText = (TextView) findViewById2;
        }

        @Override
        public void setItem(final CheckBoxItem data) {
            this.checkBox.setText(data.getCheckBoxText());
            // The old listener is cleared before setChecked so that restoring the bound state does
            // not fire an earlier item's action. The new listener is attached only afterwards, so
            // just the toggles made after this bind reach this item's action.
            this.checkBox.setOnCheckedChangeListener(null);
            this.checkBox.setChecked(data.isChecked());
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The new checked state is passed straight to the item's action and is not
                    // stored by the holder.
                    data.getCheckBoxAction().invoke(isChecked);
                }
            });
            TextView descriptionText2 = this.descriptionText;
            View itemView = this.itemView;
            Context context = itemView.getContext();
            descriptionText2.setText(ViewTextHelper.createLinkSpannable(context, data.getDescriptionText(), data.getDescriptionLinkText(), data.getLayoutStyle()));
            // LinkMovementMethod makes the link in the spannable respond to taps. Without it the
            // text is drawn but the link does nothing.
            this.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
