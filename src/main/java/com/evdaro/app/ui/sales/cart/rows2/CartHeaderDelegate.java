/*
 * Binds the header row of the item detail list from a DeviceRow. It shows the package type and
 * number, device image, name, subtitle, colour/size, payment option, an optional SIM card section
 * and the labels of two value columns. The holder resolves its views once in the constructor, and
 * setItem only writes values; the exception is the SIM icon, which is looked up on every bind.
 * Images load through Picasso, and each branch resets the device image so a recycled holder does
 * not keep a picture from a previous device.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.cart.rows.DeviceRow;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class CartHeaderDelegate extends AbstractListItem<DeviceRow> {
    public CartHeaderDelegate(int layoutRes) {
        super(layoutRes, null);
    }

    @Override
    public boolean canHandle(ListItem data) {
        return data instanceof DeviceRow;
    }

    @Override
    public ListViewHolder<DeviceRow> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
        return new HeaderHolder(parent, R.layout.list_item_item_detail_header, onAction, adapter);
    }

    public static final class HeaderHolder extends ListViewHolder<DeviceRow> {
        private TextView packageType;
        private TextView packageNumber;
        private ImageView devicePreview;
        private TextView deviceSubTitle;
        private TextView deviceName;
        private TextView colorSize;
        private TextView paymentOption;
        private Group simCardGroup;
        private TextView simCardLabel;
        private TextView simCardDescription;
        private TextView columnOneLabel;
        private TextView columnTwoLabel;

        public HeaderHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onAction, ListAdapter<?> adapter) {
            super(parent, layoutRes, onAction, adapter);

            // Every view that setItem writes is cached here, except the SIM icon.
            View findViewById = itemView.findViewById(R.id.packageType);
            packageType = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.packageNumber);
            packageNumber = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.devicePreview);
            devicePreview = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.deviceSubTitle);
            deviceSubTitle = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.deviceName);
            deviceName = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.colorSize);
            colorSize = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.paymentOption);
            paymentOption = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.simCardGroup);
            simCardGroup = (Group) findViewById;
            findViewById = itemView.findViewById(R.id.simCardLabel);
            simCardLabel = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.simCardDescription);
            simCardDescription = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.columnOneLabel);
            columnOneLabel = (TextView) findViewById;
            findViewById = itemView.findViewById(R.id.columnTwoLabel);
            columnTwoLabel = (TextView) findViewById;
        }

        @Override
        public void setItem(DeviceRow data) {
            packageType.setText(data.getPackageType());
            packageNumber.setText(data.getPackageNumber());

            deviceSubTitle.setText(data.getDeviceSubTitle());
            // An empty subtitle collapses the view instead of leaving a blank line. Any non-empty
            // text, even a single space, keeps it visible.
            deviceSubTitle.setVisibility(data.getDeviceSubTitle().length() == 0 ? View.GONE : View.VISIBLE);
            deviceName.setText(data.getDeviceName());
            colorSize.setText(data.getDeviceColorSize());
            paymentOption.setText(data.getPaymentOption());

            columnOneLabel.setText(data.getColumnOneLabel());
            columnTwoLabel.setText(data.getColumnTwoLabel());

            // Only an empty URL falls back to the placeholder; a URL of spaces still goes to
            // Picasso. The SIM path check below uses isBlank instead.
            if (data.getDeviceImageURL().length() > 0) {
                RequestCreator _creator = Picasso.get().load(data.getDeviceImageURL());
                _creator.placeholder(R.drawable.ic_upgrade_phone_placeholder);
                // Picasso shows the placeholder while loading, and because it targets this
                // ImageView, a new load replaces any earlier request made for the same view.
                _creator.into(devicePreview);
            } else {
                ImageView preview = devicePreview;
                View view = itemView;
                // Setting the placeholder directly replaces whatever image the recycled view held
                // from its previous row.
                preview.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.ic_upgrade_phone_placeholder));
            }

            // isEnabled decides whether the whole SIM group is shown. When it is false, the SIM
            // texts and icon keep whatever an earlier bind wrote, and only the group's visibility
            // changes.
            if (data.isEnabled()) {
                simCardGroup.setVisibility(View.VISIBLE);
                simCardLabel.setText(data.getSimCardLabel());
                simCardDescription.setText(data.getSimCardDescription());
                if (!StringsKt.isBlank(data.getSimCardImagePath())) {
                    RequestCreator _creator = Picasso.get().load(data.getSimCardImagePath());
                    View view = itemView;
                    _creator.into((ImageView) view.findViewById(ViewIds.simCardIcon));
                } else {
                    ImageView simIcon = (ImageView) itemView.findViewById(ViewIds.simCardIcon);
                    // Cancelling first stops a download started by an earlier bind from landing on
                    // the icon after it has been cleared for this row.
                    Picasso.get().cancelRequest(simIcon);
                    simIcon.setImageDrawable(null);
                }
            } else {
                simCardGroup.setVisibility(View.GONE);
            }
        }
    }
}
