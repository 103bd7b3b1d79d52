/*
 * Renders FeatureItem entries as a line of text with a coloured dot, in the layout shared with
 * FeatureHeaderDelegate. On bind the holder hides the header text, sets the item name and picks
 * the dot drawable from the item's feature name. Whole-row clicks are forwarded to the base
 * holder.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.FeatureItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeatureItemDelegate extends AbstractListItem<FeatureItem> {
    public FeatureItemDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof FeatureItem;
    }

    @Override
    public ListViewHolder<FeatureItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
        return new FeatureItemViewHolder(viewGroup, R.layout.list_item_subscriber_feature, onItemClick, listAdapter);
    }

    public static final class FeatureItemViewHolder extends ListViewHolder<FeatureItem> {
        public FeatureItemViewHolder(ViewGroup viewGroup, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutRes, onItemClick, listAdapter);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(FeatureItem featureItem) {
            super.setItem(featureItem);
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.featureHeader);
            // The header text belongs to FeatureHeaderDelegate rows; hiding it leaves only the
            // item line and the dot.
            textView.setVisibility(View.GONE);
            TextView featureItemView = (TextView) this.itemView.findViewById(ViewIds.featureItem);
            featureItemView.setText(featureItem.getFeatureItemName());
            // Service features are marked with a red dot, all others with a purple one.
            if (kotlin.text.StringsKt.contains(featureItem.getFeatureName(), "service", false)) {
                ((ImageView) this.itemView.findViewById(ViewIds.dotImage)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_red_dot));
            } else {
                ((ImageView) this.itemView.findViewById(ViewIds.dotImage)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_purple_dot));
            }
        }
    }
}
