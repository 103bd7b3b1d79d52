/*
 * Renders FeaturesHeader entries as section headings, using the same feature layout that
 * FeatureItemDelegate uses for its entries. On bind the holder fills the header text and hides the
 * item text and the dot, so one layout serves both kinds of row. Whole-row clicks are forwarded to
 * the base holder.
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
import com.evdaro.app.ui.sales.evaluation.devicemodels.FeaturesHeader;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeatureHeaderDelegate extends AbstractListItem<FeaturesHeader> {
    public FeatureHeaderDelegate(int viewType) {
        super(viewType, null, 2, null);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof FeaturesHeader;
    }

    @Override
    public ListViewHolder<FeaturesHeader> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
        return new HeaderViewHolder(viewGroup, R.layout.list_item_subscriber_feature, onItemClick, listAdapter);
    }

    public static final class HeaderViewHolder extends ListViewHolder<FeaturesHeader> {
        public HeaderViewHolder(ViewGroup viewGroup, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutRes, onItemClick, listAdapter);
            // The holder itself is the row's click listener, so taps go through the base holder's
            // click handling.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void setItem(FeaturesHeader featuresHeader) {
            super.setItem(featuresHeader);
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.featureHeader);
            textView.setText(featuresHeader.getFeatureName());
            TextView featureItemView = (TextView) this.itemView.findViewById(ViewIds.featureItem);
            // The shared layout also holds an item line and a dot. Both are hidden on every bind,
            // just as FeatureItemDelegate hides the header text in its rows.
            featureItemView.setVisibility(View.GONE);
            ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.dotImage);
            imageView.setVisibility(View.GONE);
        }
    }
}
