/*
 * Renders PromoItem entries in the fixed promo detail layout. It differs from the general promo
 * holder in one way: the headline is always written and never hidden. Detail, subtext and badge
 * each appear only when non-null and non-empty, in the expires, details and legalese views
 * respectively.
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

public final class PromoDetailDelegate extends AbstractListItem<PromoItem> {
    public PromoDetailDelegate(int viewId) {
        super(viewId, null);
    }

    @Override
    public ListViewHolder<PromoItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
        // The layout is fixed here, unlike the general promo delegate, which takes its layout from
        // the constructor.
        return new PromoDetailViewHolder(viewGroup, R.layout.list_item_promo_detail, clickHandler, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        // Accepts every PromoItem by runtime type, the same test the general promo delegate uses.
        return listItem instanceof PromoItem;
    }

    public static final class PromoDetailViewHolder extends ListViewHolder<PromoItem> {

        private TextView headerView;
        private TextView expiresView;
        private TextView detailsView;
        private TextView legaleseView;

        public PromoDetailViewHolder(ViewGroup parent, int view, Function2<? super ClickAction, ? super Integer, Unit> clickHandler, ListAdapter<?> adapter) {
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
            // The headline is set unconditionally, so a null headline leaves the header visible
            // with empty text.
            this.headerView.setText(data.getHeadline());
            CharSequence detailText = data.getDetail();
            // Example: a null detail or a zero-length one hides the expires view, while any
            // non-empty detail shows it with that text.
            if (detailText == null || detailText.length() == 0) {
                this.expiresView.setVisibility(View.GONE);
            } else {
                this.expiresView.setVisibility(View.VISIBLE);
                this.expiresView.setText(data.getDetail());
            }
            CharSequence subtextText = data.getSubtext();
            // Subtext goes to the view with id promoDetails, which is hidden when the subtext is
            // null or empty.
            if (subtextText == null || subtextText.length() == 0) {
                this.detailsView.setVisibility(View.GONE);
            } else {
                this.detailsView.setVisibility(View.VISIBLE);
                this.detailsView.setText(data.getSubtext());
            }
            CharSequence badgeText = data.getBadge();
            // The badge fills the legalese view, and only when the badge is non-empty.
            if (badgeText == null || badgeText.length() == 0) {
                this.legaleseView.setVisibility(View.GONE);
            } else {
                this.legaleseView.setVisibility(View.VISIBLE);
                this.legaleseView.setText(data.getBadge());
            }
        }
    }
}
