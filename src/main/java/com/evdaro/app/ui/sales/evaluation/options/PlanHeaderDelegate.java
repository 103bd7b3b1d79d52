/*
 * Shows a plan header row whose name text changes style depending on whether the plan is assigned.
 * The holder records the name view's inflated compound drawables and text colours once in its
 * constructor, before any bind can change them. On each bind it either restores that recorded
 * style, when the name equals the item's not-assigned text, or switches to plain black text with
 * no drawables. The name text is set last in both cases.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanHeader;

import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class PlanHeaderDelegate extends AbstractListItem<PlanHeader> {

    public PlanHeaderDelegate(int spanSize) {
        super(spanSize, null);
    }

    @NonNull
    @Override
    public ListViewHolder<PlanHeader> createViewHolder(@NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener, @NonNull ListAdapter<?> adapter) {
        return new PlanHeaderViewHolder(
                parent,
                R.layout.list_item_plan_header,
                onClickListener,
                adapter
        );
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof PlanHeader;
    }

    public static final class PlanHeaderViewHolder extends ListViewHolder<PlanHeader> {

        private final TextView planNameText;
        /**
         * Holds the left, top, right and bottom drawables as inflated, in that order; bind passes
         * them back by index.
         */
        private final android.graphics.drawable.Drawable[] defaultDrawables;
        private final android.content.res.ColorStateList defaultTextColors;

        /**
         * Instantiates a new View holder.
         *
         * @param layoutId the id of the inflated layout.
         * @param parent   the parent view group.
         */
        public PlanHeaderViewHolder(@NonNull ViewGroup parent, int layoutId, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener, @NonNull ListAdapter<?> adapter) {
            super(parent, layoutId, onClickListener, adapter);
            planNameText = itemView.findViewById(R.id.planName);
            // These must be read before the first bind. Read later, they could capture the null
            // drawables and black colour a previous bind set, and the not-assigned style could no
            // longer be restored.
            defaultDrawables = planNameText.getCompoundDrawables();
            defaultTextColors = planNameText.getTextColors();
        }

        @Override
        public void bind(@NonNull PlanHeader data) {
            super.bind(data);

            // The comparison ignores case. A plan name that matches the not-assigned text in any
            // casing gets the drawables and text colour the layout was inflated with.
            if (!StringsKt.equals(data.getPlanName(), data.getPlanNotAssigned(), true)) {
                // Passing null for all four sides removes every compound drawable for an assigned
                // plan.
                planNameText.setCompoundDrawables(null, null, null, null);
                planNameText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            } else {
                // setCompoundDrawables reuses the drawables with the bounds they already got at
                // inflation, so no new bounds are computed here.
                planNameText.setCompoundDrawables(defaultDrawables[0], defaultDrawables[1],
                        defaultDrawables[2], defaultDrawables[3]);
                planNameText.setTextColor(defaultTextColors);
            }

            // The text is set after the style in both branches, so it always reflects the item
            // just bound.
            planNameText.setText(data.getPlanName());
        }
    }
}
