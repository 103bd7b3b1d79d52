/*
 * Displays reservation cards. canHandle accepts only ReservationCardItem, createViewHolder
 * inflates the reservation card layout, and setItem fills the title, upgrade number, device image,
 * device name and size/color text, then sets up the cancel, edit and complete order buttons. Each
 * view is found in itemView by id on every bind. The three buttons share bindButton, which shows a
 * button and wires its click to the item's action only when both a label and an action exist, and
 * hides the button otherwise.
 */
package com.evdaro.app.ui.sales.iconic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.iconic.model.ReservationCardItem;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ReservationCardDelegate extends AbstractListItem<ReservationCardItem> {

    public ReservationCardDelegate(int layoutId) {
        super(layoutId, null);
    }

    @Override
    public ListViewHolder<ReservationCardItem> createViewHolder(ViewGroup parent,
                                                                Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                                                ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Inflation always uses this fixed layout resource; the constructor's layoutId is passed
        // only to the base class.
        return new ReservationCardHolder(parent, R.layout.list_item_iconic_reservation_card, onItemClick, adapter);
    }

    @Override
    public boolean canHandle(ListItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data instanceof ReservationCardItem;
    }

    public static final class ReservationCardHolder extends ListViewHolder<ReservationCardItem> {
        public ReservationCardHolder(ViewGroup parent, int layoutId,
                                     Function2<? super ClickAction, ? super Integer, Unit> onItemClick,
                                     ListAdapter<?> adapter) {
            // No click listener is set on itemView here; the only listeners this class installs
            // are those on the three buttons in bindButton.
            super(parent, layoutId, onItemClick, adapter);
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        // Shows the button only when it has both a label and an action.
        private void bindButton(Button button, final String text, final ClickAction action) {
            // Only emptiness is tested, not blankness. A label of " " with an action still shows
            // the button, while an empty label or a null action hides it even if the other is set.
            if ((text.length() > 0) && action != null) {
                button.setVisibility(View.VISIBLE);
                button.setText(text);
                // A new function is passed on each bind, so a click runs the action of the item
                // bound when the listener was set. ViewExtensions.setOnClick receives a Kotlin
                // function that calls execute and returns Unit.
                ViewExtensions.setOnClick(button, new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // action is non-null here, because the check above must pass before this
                        // listener is created.
                        action.execute();
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            // Hiding is done on every bind that lacks a label or an action, so a button left
            // visible by an earlier bind of this holder is hidden again.
            button.setVisibility(View.GONE);
        }

        @Override
        public void setItem(ReservationCardItem data) {
            Intrinsics.checkNotNullParameter(data, "data");
            super.setItem(data);
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            TextView textView = (TextView) view.findViewById(ViewIds.titleText);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.titleText");
            textView.setText(data.getTitle());
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            TextView textView2 = (TextView) view2.findViewById(ViewIds.upgradeNumber);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.upgradeNumber");
            textView2.setText(data.getUpgradeNumber());
            // An empty path skips Picasso and sets the placeholder drawable directly. Any
            // non-empty path, even one made only of spaces, is handed to Picasso.
            if (data.getDeviceImagePath().length() > 0) {
                RequestCreator request = Picasso.get().load(data.getDeviceImagePath());
                // The placeholder is shown while Picasso loads the image; no error image is set.
                request.placeholder(R.drawable.ic_upgrade_phone_placeholder);
                View view3 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view3, "itemView");
                request.into((ImageView) view3.findViewById(ViewIds.deviceImage));
            } else {
                View view4 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view4, "itemView");
                ImageView imageView = (ImageView) view4.findViewById(ViewIds.deviceImage);
                View view5 = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view5, "itemView");
                // The drawable is set explicitly so the image view shows the placeholder rather
                // than an image from an earlier bind.
                imageView.setImageDrawable(ContextCompat.getDrawable(view5.getContext(), R.drawable.ic_upgrade_phone_placeholder));
            }
            View view6 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view6, "itemView");
            TextView textView3 = (TextView) view6.findViewById(ViewIds.deviceName);
            Intrinsics.checkNotNullExpressionValue(textView3, "itemView.deviceName");
            textView3.setText(data.getDeviceName());
            View view7 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view7, "itemView");
            TextView textView4 = (TextView) view7.findViewById(ViewIds.deviceColorSize);
            Intrinsics.checkNotNullExpressionValue(textView4, "itemView.deviceColorSize");
            textView4.setText(data.getDeviceSizeColor());
            View view8 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view8, "itemView");
            Button button = (Button) view8.findViewById(ViewIds.cancelButton);
            Intrinsics.checkNotNullExpressionValue(button, "itemView.cancelButton");
            // The three buttons are bound independently, so any combination of them can be
            // visible; a card whose button texts are all empty shows none.
            bindButton(button, data.getCancelButtonText(), data.getCancelAction());
            View view9 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view9, "itemView");
            Button button2 = (Button) view9.findViewById(ViewIds.editButton);
            Intrinsics.checkNotNullExpressionValue(button2, "itemView.editButton");
            bindButton(button2, data.getEditButtonText(), data.getEditAction());
            View view10 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view10, "itemView");
            Button button3 = (Button) view10.findViewById(ViewIds.completeOrderButton);
            Intrinsics.checkNotNullExpressionValue(button3, "itemView.completeOrderButton");
            bindButton(button3, data.getCompleteButtonText(), data.getCompleteAction());
        }
    }
}
