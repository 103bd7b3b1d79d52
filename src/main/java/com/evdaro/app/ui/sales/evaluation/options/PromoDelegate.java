/*
 * Renders PromoItem entries with a layout chosen per delegate instance; the default-argument
 * constructor falls back to the promo detail layout. On bind, four text views are each shown, with
 * their text, only when the matching item value is non-null and non-empty, and hidden otherwise.
 * Item values map to views as follows: headline to the header, detail to the expires view, subtext
 * to the details view, and badge to the legalese view.
 */
package com.evdaro.app.ui.sales.evaluation.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.evaluation.devicemodels.PromoItem;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PromoDelegate extends AbstractListItem<PromoItem> {

    /**
     * The layout resource that every holder created by this delegate inflates. It is fixed at
     * construction.
     */
    private final int layoutRes2;

    public PromoDelegate(int viewId, int layoutRes2) {
        super(viewId, null);
        this.layoutRes2 = layoutRes2;
    }

    // Default-argument constructor: bit 2 of the mask selects the default layout.
    public PromoDelegate(int layoutRes1, int layoutRes2, int i, DefaultConstructorMarker marker) {
        // For example, a mask of 2 ignores the passed layoutRes2 and uses list_item_promo_detail,
        // while a mask of 0 keeps the passed layout.
        this(layoutRes1, (i & 2) != 0 ? R.layout.list_item_promo_detail : layoutRes2);
    }

    @Override
    public ListViewHolder<PromoItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        // Whatever layout is chosen must contain promoHeader, promoExpires, promoDetails and
        // legalese text views, because the holder looks up and casts all four.
        return new PromoViewHolder(viewGroup, this.layoutRes2, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof PromoItem;
    }

    public static final class PromoViewHolder extends ListViewHolder<PromoItem> {

        private TextView headerView;
        private TextView expiresView;
        private TextView detailsView;
        private TextView legaleseView;

        public PromoViewHolder(ViewGroup parent, int view, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
            super(parent, view, clickHandler, adapter);
            View findViewById = itemView.findViewById(R.id.promoHeader);
            this.headerView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.promoExpires);
            this.expiresView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.promoDetails);
            this.detailsView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.legalese);
            this.legaleseView = (TextView) findViewById4;
        }

        @Override
        public void bind(PromoItem data) {
            super.bind(data);

            // Both null and zero length hide the header. Text is set only when the header is
            // shown, so a hidden view keeps whatever text it had before.
            CharSequence headlineText = data.getHeadline();
            if (headlineText == null || headlineText.length() == 0) {
                this.headerView.setVisibility(View.GONE);
            } else {
                this.headerView.setVisibility(View.VISIBLE);
                this.headerView.setText(data.getHeadline());
            }
            // The item's detail text goes to the expires view and follows the same null-or-empty
            // rule.
            CharSequence detailText = data.getDetail();
            if (detailText == null || detailText.length() == 0) {
                this.expiresView.setVisibility(View.GONE);
            } else {
                this.expiresView.setVisibility(View.VISIBLE);
                this.expiresView.setText(data.getDetail());
            }
            // Subtext fills the view with id promoDetails, not the expires view.
            CharSequence subtextText = data.getSubtext();
            if (subtextText == null || subtextText.length() == 0) {
                this.detailsView.setVisibility(View.GONE);
            } else {
                this.detailsView.setVisibility(View.VISIBLE);
                this.detailsView.setText(data.getSubtext());
            }
            // The badge value feeds the legalese view and is hidden when null or empty.
            CharSequence badgeText = data.getBadge();
            if (badgeText == null || badgeText.length() == 0) {
                this.legaleseView.setVisibility(View.GONE);
            } else {
                this.legaleseView.setVisibility(View.VISIBLE);
                this.legaleseView.setText(data.getBadge());
            }
        }
    }
}
