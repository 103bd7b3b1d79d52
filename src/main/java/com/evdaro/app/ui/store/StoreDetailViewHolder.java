/*
 * Shows one pickup store's details: address, distance, sales hours and stock label. It also
 * switches the layout between a "choose store" button and a "store chosen" banner. The holder
 * shares the chosen state with a StoreSelectionListener: it asks the listener whether a store id
 * is chosen and reports clicks back to it. onViewCreated must run first, because every other
 * method reads rootView. The choose button also relies on bind having set selectedStore before it
 * is tapped.
 */
package com.evdaro.app.ui.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.store.locator.StoreDetailsHolder;
import com.evdaro.app.ui.store.storeinfo.StoreInventoryInfoVO;
import com.evdaro.care.R;

import java.util.Arrays;

public final class StoreDetailViewHolder
implements StoreDetailsHolder<StoreWithInventoryDetails> {
    private View rootView;
    /**
     * The store bound last; the click handler and setLabels read it, so it must match what is on
     * screen.
     */
    private StoreInventoryInfoVO selectedStore;
    private final StoreSelectionListener detailListener;
    private final int layoutId = R.layout.find_store_pickup_detail;

    /**
     * Both labels start empty and stay empty until setLabels supplies the real text.
     */
    private String chooseStoreText = "";
    private String storeChosenText = "";

    public StoreDetailViewHolder(StoreSelectionListener detailListener) {
        this.detailListener = detailListener;
    }

    /**
     * A tap flips the visible state using the listener's answer from before it is notified. For
     * example, an unchosen store gives isStoreChosen false, so the banner is shown, and only then
     * is onStoreSelected called.
     */
    private final void setChooseClickListener() {
        ((Button) this.rootView.findViewById(ViewIds.choose_store)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoreSelectionListener listener = StoreDetailViewHolder.this.detailListener;
                StoreInventoryInfoVO selectedStore2 = StoreDetailViewHolder.this.selectedStore;
                StoreDetailViewHolder.this.setStoreChosenVisible(!listener.isStoreChosen(selectedStore2.getStoreId()));
                StoreDetailViewHolder.this.detailListener.onStoreSelected(StoreDetailViewHolder.this.selectedStore);
            }
        });
    }

    /**
     * Only the label matching the current state is updated, so text for the hidden control is left
     * as it was.
     */
    private final void updateButtonText(boolean chosen) {
        if (chosen) {
            TextView storeChosen = (TextView) this.rootView.findViewById(ViewIds.storeChosen);
            storeChosen.setText(this.storeChosenText);
            return;
        }
        Button button = (Button) this.rootView.findViewById(ViewIds.choose_store);
        button.setText(this.chooseStoreText);
    }

    /**
     * The chosen and unchosen branches are exact opposites in visibility: banner shown with button
     * gone, or banner gone with button shown.
     */
    private final void setStoreChosenVisible(boolean chosen) {
        if (chosen) {
            LinearLayout storeChosenContainer = (LinearLayout) this.rootView.findViewById(ViewIds.storeChosenContainer);
            storeChosenContainer.setVisibility(View.VISIBLE);
            updateButtonText(true);
            Button choose_store = (Button) this.rootView.findViewById(ViewIds.choose_store);
            choose_store.setVisibility(View.GONE);
            return;
        }
        LinearLayout storeChosenContainer2 = (LinearLayout) this.rootView.findViewById(ViewIds.storeChosenContainer);
        storeChosenContainer2.setVisibility(View.GONE);
        Button choose_store2 = (Button) this.rootView.findViewById(ViewIds.choose_store);
        choose_store2.setVisibility(View.VISIBLE);
        // The unchosen branch also restores the button's label, top icon and enabled state, so a
        // reused view looks fresh.
        updateButtonText(false);
        ((Button) this.rootView.findViewById(ViewIds.choose_store)).setCompoundDrawablesWithIntrinsicBounds(null,
            AppCompatResources.getDrawable(this.rootView.getContext(), R.drawable.ic_confirm_coloraccent_outline), null, null);
        Button button = (Button) this.rootView.findViewById(ViewIds.choose_store);
        button.setEnabled(true);
    }

    /**
     * The distance is formatted into the store_distance string resource and hidden while the store
     * is chosen.
     */
    private final void bindDistance(StoreInventoryInfoVO store, boolean chosen) {
        TextView storeDistance = (TextView) this.rootView.findViewById(ViewIds.storeDistance);
        String string = this.rootView.getContext().getString(R.string.store_distance);
        String format = String.format(string, Arrays.copyOf(new Object[]{store.getDistance()}, 1));
        storeDistance.setText(format);
        if (chosen) {
            TextView storeDistance2 = (TextView) this.rootView.findViewById(ViewIds.storeDistance);
            storeDistance2.setVisibility(View.GONE);
        } else {
            TextView storeDistance3 = (TextView) this.rootView.findViewById(ViewIds.storeDistance);
            storeDistance3.setVisibility(View.VISIBLE);
        }
    }

    private final void bindSalesHours(StoreInventoryInfoVO store) {
        TextView salesHrs = (TextView) this.rootView.findViewById(ViewIds.salesHrs);
        salesHrs.setText(store.getSalesHours());
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public void onViewCreated(View view) {
        this.rootView = view;
        TextView inStock_tv = (TextView) view.findViewById(ViewIds.inStock_tv);
        setChooseClickListener();
    }

    @Override
    public void bind(StoreWithInventoryDetails storeInfo) {
        StoreInventoryInfoVO store = storeInfo.getStoreInventory();
        // Set before the visibility update so a tap straight after binding acts on this store.
        this.selectedStore = store;
        setStoreChosenVisible(this.detailListener.isStoreChosen(store.getStoreId()));
        TextView address = (TextView) this.rootView.findViewById(ViewIds.address);
        address.setText(store.getAddress());
        bindDistance(store, this.detailListener.isStoreChosen(store.getStoreId()));
        bindSalesHours(store);
        TextView inStock_tv = (TextView) this.rootView.findViewById(ViewIds.inStock_tv);
        inStock_tv.setText(storeInfo.getInStockLabel());
    }

    /**
     * Can run before or after bind; with no bound store it refreshes the unchosen button text.
     */
    public final void setLabels(final String chooseStore, final String storeChosen) {
        this.chooseStoreText = chooseStore;
        this.storeChosenText = storeChosen;
        StoreInventoryInfoVO selectedStore2 = this.selectedStore;
        updateButtonText(selectedStore2 != null && this.detailListener.isStoreChosen(selectedStore2.getStoreId()));
    }
}
