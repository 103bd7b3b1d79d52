/*
 * Builds and binds the list rows for CampaignButtonItem. createViewHolder hands the button layout
 * to a new ButtonViewHolder, which looks up its Button once in the constructor. Each setItem call
 * then sets the button text from the item's label. It also registers, through
 * ViewExtensions.onClick, a handler that captures the item passed to that call. Tapping the button
 * runs that item's action.
 */
package com.evdaro.app.ui.sales.campaign.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.campaign.model.CampaignButtonItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CampaignButtonViewFactory extends AbstractListItem<CampaignButtonItem> {

    public CampaignButtonViewFactory(int itemId) {
        super(itemId, null, 2, null);
    }

    @Override
    public ListViewHolder<CampaignButtonItem> createViewHolder(ViewGroup parent,
            Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter) {
        return new ButtonViewHolder(parent, R.layout.campaign_button_item, listener, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof CampaignButtonItem;
    }

    public static final class ButtonViewHolder extends ListViewHolder<CampaignButtonItem> {

        private final Button button;

        public ButtonViewHolder(ViewGroup parent, int itemId,
                Function2<? super ClickAction, ? super Integer, Unit> listener,
                ListAdapter<?> adapter) {
            super(parent, itemId, listener, adapter);
            View findViewById = itemView.findViewById(R.id.button);
            // The layout must provide a Button under this id. Any other view type makes the cast
            // throw ClassCastException. A missing view leaves the field null, and setItem then
            // throws on its first call.
            button = (Button) findViewById;
        }

        @Override
        public void setItem(final CampaignButtonItem data) {
            super.setItem(data);
            button.setText(data.getLabel());
            // A new handler object is made on every bind. data is captured by the anonymous
            // function, which is why the parameter is declared final.
            ViewExtensions.onClick(button, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    data.getAction().execute();
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
