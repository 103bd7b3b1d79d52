/*
 * Shows one DeviceDetailsItem as a card with the owner's name, a model-and-color line, a phone
 * number and a device picture. The delegate matches items by type and hands out a
 * DeviceDetailsViewHolder. That holder keeps no view fields: it looks up each view on every bind
 * and starts an asynchronous image load through Picasso.
 */
package com.evdaro.app.listitems;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ViewIds;
import com.evdaro.app.core.ui.items.DeviceDetailsItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailsDelegate extends AbstractListItem<DeviceDetailsItem> {
    public DeviceDetailsDelegate(int viewType) {
        super(viewType, null);
    }

    @Override
    public ListViewHolder<DeviceDetailsItem> createViewHolder(ViewGroup viewGroup, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // Creates a holder for the device-details layout; the holder keeps no view fields of its
        // own.
        return new DeviceDetailsViewHolder(viewGroup, R.layout.list_item_chat_form_2234_device_details, clickListener, adapter);
    }

    @Override
    public boolean canHandle(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "data");
        // This is a type check only; any DeviceDetailsItem is accepted.
        return listItem instanceof DeviceDetailsItem;
    }

    public static final class DeviceDetailsViewHolder extends ListViewHolder<DeviceDetailsItem> {
        public DeviceDetailsViewHolder(ViewGroup viewGroup, int layoutId, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> adapter) {
            super(viewGroup, layoutId, clickListener, adapter);
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
        }

        @Override
        public void setItem(DeviceDetailsItem deviceDetailsItem) {
            Intrinsics.checkNotNullParameter(deviceDetailsItem, "data");
            super.setItem(deviceDetailsItem);
            // The chatDeviceName view shows the owner name, not a device name. Each
            // checkNotNullExpressionValue throws if its id is absent from this layout.
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.chatDeviceName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.chatDeviceName");
            textView.setText(deviceDetailsItem.getOwnerName());
            TextView textView2 = (TextView) this.itemView.findViewById(ViewIds.deviceColorAndSize);
            Intrinsics.checkNotNullExpressionValue(textView2, "itemView.deviceColorAndSize");
            // Joins model and color with one space, so model ModelX and color Black give ModelX
            // Black. A null part is appended as the text null.
            StringBuilder sb = new StringBuilder();
            sb.append(deviceDetailsItem.getDeviceModel());
            sb.append(' ');
            sb.append(deviceDetailsItem.getDeviceColor());
            textView2.setText(sb.toString());
            TextView textView3 = (TextView) this.itemView.findViewById(ViewIds.phoneNumber);
            Intrinsics.checkNotNullExpressionValue(textView3, "itemView.phoneNumber");
            textView3.setText(deviceDetailsItem.getPhoneNumber());
            // Picasso shows the placeholder while the image loads, then draws the image into
            // chatDeviceImage; the call returns before the load finishes.
            RequestCreator requestCreator = Picasso.get().load(deviceDetailsItem.getDeviceImage());
            requestCreator.placeholder(R.drawable.ic_upgrade_phone_placeholder);
            requestCreator.into((ImageView) this.itemView.findViewById(ViewIds.chatDeviceImage));
        }
    }
}
