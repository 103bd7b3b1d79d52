/*
 * Renders ChangePlanDetailsHeader entries as a plan-name row whose styling depends on whether a
 * plan is assigned. The holder snapshots the text view's layout-defined compound drawables and
 * text colours once, at construction. Each bind then either strips them and uses black text for an
 * assigned plan, or restores them when the name equals the item's not-assigned string.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.ChangePlanDetailsHeader;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanHeaderDelegate2 extends AbstractListItem<ChangePlanDetailsHeader> {
    public PlanHeaderDelegate2(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof ChangePlanDetailsHeader;
    }

    @Override
    public ListViewHolder<ChangePlanDetailsHeader> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
        return new PlanHeaderViewHolder(viewGroup, R.layout.list_item_plan_header, onItemClick, listAdapter);
    }

    public static final class PlanHeaderViewHolder extends ListViewHolder<ChangePlanDetailsHeader> {
        private final TextView planName;
        private final Drawable[] defaultDrawables;
        private final ColorStateList defaultTextColors;

        public PlanHeaderViewHolder(ViewGroup viewGroup, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutRes, onItemClick, listAdapter);
            View findViewById = this.itemView.findViewById(R.id.planName);
            this.planName = (TextView) findViewById;
            // These snapshots are taken before any bind and are the only copy of the layout's own
            // look. Without them, a recycled holder that was once stripped could not restore its
            // drawables and colours. The array holds four slots: start, top, end, bottom.
            this.defaultDrawables = this.planName.getCompoundDrawablesRelative();
            this.defaultTextColors = this.planName.getTextColors();
        }

        @Override
        public void setItem(ChangePlanDetailsHeader changePlanDetailsHeader) {
            super.setItem(changePlanDetailsHeader);
            // An assigned plan is shown in plain black text without the drawables.
            if (!kotlin.text.StringsKt.equals(changePlanDetailsHeader.getPlanName(), changePlanDetailsHeader.getPlanNotAssigned(), true)) {
                this.planName.setCompoundDrawables(null, null, null, null);
                TextView textView = this.planName;
                View view = this.itemView;
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.black));
            } else {
                // Restoring on every bind undoes any stripping a previous assigned item applied to
                // this recycled holder; the relative setter matches the relative getter used for
                // the snapshot.
                this.planName.setCompoundDrawablesRelative(defaultDrawables[0], defaultDrawables[1], defaultDrawables[2], defaultDrawables[3]);
                this.planName.setTextColor(defaultTextColors);
            }
            this.planName.setText(changePlanDetailsHeader.getPlanName());
        }
    }
}
