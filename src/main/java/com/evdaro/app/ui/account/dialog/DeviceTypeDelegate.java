/*
 * List delegate that builds and fills rows for DeviceTypeItem entries. The adapter asks canHandle
 * whether a ListItem is a DeviceTypeItem. createViewHolder then inflates the device type row
 * layout into a DeviceTypeViewHolder, which looks up the icon and title views once and makes the
 * whole row clickable. setItem fills those views for each bound item, loading the icon from its
 * URL through Picasso or falling back to a bundled drawable.
 */
package com.evdaro.app.ui.account.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Displays device types as list items. */
public final class DeviceTypeDelegate extends AbstractListItem<DeviceTypeItem> {

	public DeviceTypeDelegate(int viewType) {
		// DeviceTypeAdapter registers this delegate with view type 0.
		super(viewType, null);
	}

	@NotNull
	@Override
	public ListViewHolder<DeviceTypeItem> createViewHolder(@NotNull ViewGroup parent, @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener, @NotNull ListAdapter<?> adapter) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		// The holder's viewType argument receives the row layout id here, not the delegate's view
		// type.
		return new DeviceTypeViewHolder(parent, R.layout.list_item_device_type, onClickListener, adapter);
	}

	@Override
	public boolean canHandle(@NotNull ListItem data) {
		Intrinsics.checkNotNullParameter(data, "data");
		return data instanceof DeviceTypeItem;
	}

	public static final class DeviceTypeViewHolder extends ListViewHolder<DeviceTypeItem> {
		private final ImageView icon;
		private final TextView title;

		public DeviceTypeViewHolder(@NotNull ViewGroup parent, int viewType,
		                            @Nullable Function2<? super ClickAction, ? super Integer, Unit> onClickListener,
		                            @NotNull ListAdapter<?> adapter) {
			super(parent, viewType, onClickListener, adapter);

			Intrinsics.checkNotNullParameter(parent, "parent");
			Intrinsics.checkNotNullParameter(adapter, "adapter");

			View iconView = itemView.findViewById(R.id.iconImage);
			Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.iconImage)");
			this.icon = (ImageView) iconView;
			View titleView = itemView.findViewById(R.id.titleText);
			Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.titleText)");
			this.title = (TextView) titleView;

			// The holder itself is passed as the View.OnClickListener, so a tap anywhere on the
			// row goes to its inherited onClick handler.
			itemView.setOnClickListener(this);
		}

		@Override
		public void setItem(@NotNull DeviceTypeItem data) {
			Intrinsics.checkNotNullParameter(data, "data");
			super.setItem(data);
			// A null or empty URL skips the network load and sets the bundled phone icon at once;
			// for example, an item whose imageUrl is "" shows ic_add_phone.
			if (data.getImageUrl() == null || data.getImageUrl().length() == 0) {
				this.icon.setImageResource(R.drawable.ic_add_phone);
			} else {
				RequestCreator with = Picasso.get()
					.load(data.getImageUrl());
				// The same drawable doubles as the error image, so a failed download still leaves
				// the placeholder icon instead of an empty view.
				with.error(R.drawable.ic_add_phone);
				with.into(this.icon);
			}
			this.title.setText(data.getTitle());
		}
	}
}
