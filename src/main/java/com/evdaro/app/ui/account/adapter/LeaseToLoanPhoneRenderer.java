/*
 * Binds DependentContractsVM entries to device rows with a name, an optional formatted phone
 * number and a device image. setItem looks up each view by ViewIds on every bind. The phone view
 * is shown or removed depending on whether a number is present. The image source depends on the
 * runtime type of getDeviceImage: an Integer drawable resource, a non-empty String loaded through
 * Picasso, or nothing, which clears the image. Any pending Picasso request on the image view is
 * cancelled first, so a late download for an earlier device cannot land in a recycled row.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.card.DependentContractsVM;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Card to display phone information in Lease-to-Loan status list.
 */
public final class LeaseToLoanPhoneRenderer
        extends AbstractListItem<DependentContractsVM> {

    public LeaseToLoanPhoneRenderer(int adapterDelegateLayoutRes) {
        super(adapterDelegateLayoutRes, null);
    }

    @Override
    public boolean canHandle(@NonNull ListItem data) {
        return data instanceof DependentContractsVM;
    }

    @Override
    @NonNull
    public ListViewHolder<DependentContractsVM> createViewHolder(
            @NonNull ViewGroup parent,
            @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
            @NonNull ListAdapter<?> adapter) {
        return new LeaseToLoanPhoneViewHolder(parent, R.layout.list_item_lease_to_loan_phone_details,
                clickListener, adapter);
    }

    public static final class LeaseToLoanPhoneViewHolder extends ListViewHolder<DependentContractsVM> {
        public LeaseToLoanPhoneViewHolder(
                @NonNull ViewGroup parent,
                int itemLayout,
                @Nullable Function2<? super ClickAction, ? super Integer, Unit> clickListener,
                @NonNull ListAdapter<?> adapter) {
            super(parent, itemLayout, clickListener, adapter);
        }

        @Override
        public void setItem(@NonNull DependentContractsVM data) {
            super.setItem(data);

            TextView deviceName = (TextView) itemView.findViewById(ViewIds.deviceName);
            deviceName.setText(data.getDeviceName());

            // Only an empty string counts as no number; any non-empty value, even a blank one,
            // takes the formatted branch.
            boolean hasPhoneNumber = data.getPhoneNumber().length() > 0;

            if (hasPhoneNumber) {
                TextView phoneNumber = (TextView) itemView.findViewById(ViewIds.phoneNumber);
                // The number is formatted only here, so formatPhoneNumber never receives an empty
                // string.
                phoneNumber.setText(PhoneNumbers.formatPhoneNumber(data.getPhoneNumber()));

                TextView phoneNumber1 = (TextView) itemView.findViewById(ViewIds.phoneNumber);
                // Visibility is set back to VISIBLE explicitly because an earlier bind of this
                // recycled row may have set it to GONE.
                phoneNumber1.setVisibility(View.VISIBLE);
            } else {
                TextView phoneNumber = (TextView) itemView.findViewById(ViewIds.phoneNumber);
                phoneNumber.setVisibility(View.GONE);
            }

            // getDeviceImage returns Object. For example, an Integer id takes the resource branch,
            // a non-empty URL string takes the Picasso branch, and "", null or any other type
            // clears the image.
            Object deviceImage = data.getDeviceImage();
            boolean useResIcon = deviceImage instanceof Integer ? true : false;
            boolean useUrlIcon = (deviceImage instanceof String) && ((String) deviceImage).length() > 0;

            // The cancel runs before every branch, so a load started by the previous bind cannot
            // overwrite a resource image or a cleared view.
            Picasso.get().cancelRequest((ImageView) itemView.findViewById(ViewIds.deviceImage));
            if (useResIcon) {
                ((ImageView) itemView.findViewById(ViewIds.deviceImage))
                        .setImageResource(((Number) deviceImage).intValue());
            } else if (useUrlIcon) {
                RequestCreator requestCreator = Picasso.get().load((String) deviceImage);
                // The same placeholder shows while the image loads and stays in place if the load
                // fails.
                requestCreator.error(R.drawable.ic_upgrade_phone_placeholder);
                requestCreator.placeholder(R.drawable.ic_upgrade_phone_placeholder);
                requestCreator.into((ImageView) itemView.findViewById(ViewIds.deviceImage));
            } else {
                ((ImageView) itemView.findViewById(ViewIds.deviceImage)).setImageDrawable(null);
            }
        }
    }
}
