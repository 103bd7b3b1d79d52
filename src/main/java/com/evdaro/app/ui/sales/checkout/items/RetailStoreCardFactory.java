/*
 * Renders a retail partner store as a card with name, address, distance and hours, plus a button
 * that runs the store's select action. The factory claims only RetailPartnerStoreVm rows. Its
 * holder finds the views once and, on each bind, sets the card text and the button's click handler
 * again.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.RetailPartnerStoreVm;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The int given to the constructor goes to the superclass; the holder always inflates
 * retail_partner_store_card.
 */
public final class RetailStoreCardFactory extends AbstractListItem<RetailPartnerStoreVm> {
  public RetailStoreCardFactory(int layoutRes) {
    super(layoutRes, null);
  }

  @Override
  public ListViewHolder<RetailPartnerStoreVm> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
    return new RetailStoreCardViewHolder(parent, R.layout.retail_partner_store_card, clickListener, adapter);
  }

  @Override
  public boolean canHandle(ListItem data) {
    return data instanceof RetailPartnerStoreVm;
  }

  public static final class RetailStoreCardViewHolder extends ListViewHolder<RetailPartnerStoreVm> {
    private TextView storeNameText;
    private TextView storeAddressText;
    private TextView storeDistanceText;
    private TextView storeHoursText;
    private Button selectStoreButton;

    /**
     * Views are found once per holder and reused across binds.
     */
    public RetailStoreCardViewHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
      super(parent, layoutRes, clickListener, adapter);
      View findViewById = itemView.findViewById(R.id.storeName_tv);
      this.storeNameText = (TextView) findViewById;
      View findViewById2 = itemView.findViewById(R.id.storeAddress_tv);
      this.storeAddressText = (TextView) findViewById2;
      View findViewById3 = itemView.findViewById(R.id.storeDistance_tv);
      this.storeDistanceText = (TextView) findViewById3;
      View findViewById4 = itemView.findViewById(R.id.storeHours_tv);
      this.storeHoursText = (TextView) findViewById4;
      View findViewById5 = itemView.findViewById(R.id.selectStore_btn);
      this.selectStoreButton = (Button) findViewById5;
    }

    /**
     * Each bind overwrites the text of all five views from the item.
     */
    @Override
    public void bind(RetailPartnerStoreVm data) {
      super.bind(data);

      storeNameText.setText(data.getStoreName());
      storeAddressText.setText(data.getAddress());
      storeDistanceText.setText(data.getDistance());
      storeHoursText.setText(data.getHours());
      selectStoreButton.setText(data.getButtonLabel());

      // A fresh StoreSelectClickListener holding this item is set on every bind, so pressing the
      // button acts on the store the card currently shows.
      ViewExtensions.setClickAction(selectStoreButton, new StoreSelectClickListener(data));
    }
  }
}
