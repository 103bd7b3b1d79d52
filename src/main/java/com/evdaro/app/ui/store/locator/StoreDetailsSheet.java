/*
 * Wraps the store details bottom sheet in the activity layout: the constructor finds the sheet,
 * name and close views, inflates the holder's layout into the sheet and starts it hidden. setShown
 * keeps view visibility and behaviour state in step, and bind writes the store name before handing
 * the store to the holder.
 */
package com.evdaro.app.ui.store.locator;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evdaro.app.ui.store.storeinfo.StoreMarkerItem;
import com.evdaro.care.R;

/**
 * Manages the store details bottom sheet: shows and hides it, binds the store into it
 * and passes its state changes and close clicks on to the listener.
 * */
@SuppressWarnings("ConstantConditions")
public final class StoreDetailsSheet<T extends StoreMarkerItem> {
    private final StoreDetailsListener listener;
    private final LinearLayout bottomSheet;
    private final TextView nameView;
    private final View closeButton;
    private View contentView;
    private BottomSheetBehavior<?> behavior;

    private final StoreDetailsHolder<T> holder;

    public StoreDetailsSheet(Activity activity, StoreDetailsListener storeDetailsContainer, StoreDetailsHolder<? super T> storeDetailsViewHolder) {
        this.listener = storeDetailsContainer;
        // The unchecked cast holds because a holder that accepts a supertype of T also accepts any
        // T passed to bind.
        this.holder = (StoreDetailsHolder<T>) storeDetailsViewHolder;

        View storeDetailView = activity.findViewById(R.id.store_detail_bottom_sheet);
        this.bottomSheet = (LinearLayout) storeDetailView;

        View storeNameView = activity.findViewById(R.id.store_name);
        this.nameView = (TextView) storeNameView;

        View closeButtonView = activity.findViewById(R.id.store_detail_close_btn);
        this.closeButton = closeButtonView;

        // With attachToRoot true, inflate returns the root, so contentView and the view given to
        // onViewCreated are the sheet layout itself, not the inflated child; the holder finds its
        // views inside it.
        View contentView = activity.getLayoutInflater().inflate(storeDetailsViewHolder.getLayoutResId(), bottomSheet, true);
        this.contentView = contentView;
        storeDetailsViewHolder.onViewCreated(contentView);

        setupCloseButton();
        setupBottomSheet();
    }

    private final void setupBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet has
        // CoordinatorLayout layout params carrying a BottomSheetBehavior.
        BottomSheetBehavior from = BottomSheetBehavior.from(bottomSheet);
        this.behavior = from;

        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                listener.onStateChanged2(newState);
            }
        });
        // pre-hide
        bottomSheet.setVisibility(View.GONE);

        BottomSheetBehavior<?> bottomSheetBehavior2 = this.behavior;
        // Hideable must be on before STATE_HIDDEN is requested, or the behaviour does not take the
        // hidden state.
        bottomSheetBehavior2.setHideable(true);

        BottomSheetBehavior<?> bottomSheetBehavior3 = this.behavior;
        bottomSheetBehavior3.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private final void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onCloseClicked();
            }
        });
    }

    public final int getSheetHeight() {
        return bottomSheet.getMeasuredHeight();
    }

    public final boolean isExpanded() {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        return bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public final boolean isShown() {
        // View.isShown is true only if the sheet and all its ancestors are visible and it is
        // attached to a window, so a visible sheet in a hidden parent reports false.
        return bottomSheet.isShown();
    }

    public final void setShown(boolean show) {
        if (show) {
            // The sheet is made visible before expanding so the behaviour moves a view that is
            // showing; hiding runs the other way, hidden state first and GONE last.
            bottomSheet.setVisibility(View.VISIBLE);

            BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior<?> bottomSheetBehavior2 = this.behavior;
            bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheet.setVisibility(View.GONE);
        }
    }

    public final void bind(T storeInfo) {
        nameView.setText(storeInfo.getName());
        holder.bind(storeInfo);
    }
}
