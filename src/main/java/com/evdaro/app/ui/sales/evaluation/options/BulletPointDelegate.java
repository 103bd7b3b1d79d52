/*
 * Renders PlanOfferItem entries as a bullet line with an optional details link. The delegate
 * claims any PlanOfferItem and inflates the bullet-point layout. Its holder looks up both text
 * views once, at construction. On each bind it fills the bullet with the HTML-formatted title,
 * then shows or hides the details view depending on whether the item carries legal text or a long
 * description. Tapping details runs the item's long-click action when one is set.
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
import com.evdaro.app.ui.sales.evaluation.devicemodels.PlanOfferItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BulletPointDelegate extends AbstractListItem<PlanOfferItem> {
    public BulletPointDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        return listItem instanceof PlanOfferItem;
    }

    @Override
    public ListViewHolder<PlanOfferItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
        return new BulletPointViewHolder(viewGroup, R.layout.list_item_bullet_point_with_details_option, onItemClick, listAdapter);
    }

    public static final class BulletPointViewHolder extends ListViewHolder<PlanOfferItem> {
        private final TextView bulletText;
        private final TextView detailsText;

        public BulletPointViewHolder(ViewGroup viewGroup, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> listAdapter) {
            super(viewGroup, layoutRes, onItemClick, listAdapter);
            // Views are resolved once per holder and reused on every bind instead of being looked
            // up for each item.
            View bulletView = this.itemView.findViewById(R.id.bullet_text_tv);
            this.bulletText = (TextView) bulletView;
            View detailsView = this.itemView.findViewById(R.id.details_tv);
            this.detailsText = (TextView) detailsView;
        }

        @Override
        public void setItem(PlanOfferItem planOfferItem) {
            super.setItem(planOfferItem);
            TextView textView = this.bulletText;
            ViewTextHelper viewTextHelper = ViewTextHelper.instance;
            String title = planOfferItem.getTitle();
            // A null title binds as empty text, so fromHtml always gets a string and a recycled
            // holder drops the previous item's title.
            if (title == null) {
                title = "";
            }
            textView.setText(viewTextHelper.fromHtml(title));
            // The details link is only offered when there is something to show.
            if (planOfferItem.getLegalese() != null || planOfferItem.getLongDescription() != null) {
                this.detailsText.setVisibility(View.VISIBLE);
                this.detailsText.setText(planOfferItem.getDetailsLabel());
                // The listener is replaced on every bind, so a tap always reads the currently
                // bound item; with no action set the tap does nothing.
                ViewExtensions.setOnClick(this.detailsText, view -> {
                    ClickAction clickAction = planOfferItem.getLongClickListener();
                    if (clickAction != null) {
                        clickAction.execute();
                    }
                    return Unit.INSTANCE;
                });
                return;
            }
            // Hiding explicitly matters because holders are recycled: an item without details
            // would otherwise keep the link an earlier item made visible.
            this.detailsText.setVisibility(View.GONE);
        }
    }
}
