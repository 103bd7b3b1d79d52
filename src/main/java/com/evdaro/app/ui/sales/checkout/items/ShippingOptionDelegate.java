/*
 * Renders one shipping option row in the shared list adapter. The delegate claims any
 * ShippingOptionItem and builds a holder from the shipping option layout. The holder puts the
 * item's label on a radio button and its description, parsed from HTML, in a text view. Whether
 * the button is checked and whether the description shows both follow isActionable() from the base
 * holder. Clicks on the row and on the radio button both reach the base holder's onClick.
 */
package com.evdaro.app.ui.sales.checkout.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.sales.checkout.choice.ShippingOptionItem;
import com.evdaro.app.util.DebouncedClickListener;
import com.evdaro.app.util.ViewExtensions;
import com.evdaro.app.util.ViewTextHelper;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapter delegate for shipping option items.
 */
public final class ShippingOptionDelegate extends AbstractListItem<ShippingOptionItem> {

	public ShippingOptionDelegate(int viewType) {
		super(viewType, null);
	}

	@NonNull
	@Override
	public ListViewHolder<ShippingOptionItem> createViewHolder(
			@NonNull ViewGroup parent,
			Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
			@NonNull ListAdapter<?> adapter
	) {
		return new ShippingOptionViewHolder(parent, R.layout.list_item_shipping_option, clickHandler, adapter);
	}

	@Override
	public boolean canHandle(@NonNull ListItem data) {
		return data instanceof ShippingOptionItem;
	}

	/**
	 * Keeps the radio button and description views found once at construction, so each bind only
	 * sets text, state and listeners.
	 */
	public static final class ShippingOptionViewHolder extends ListViewHolder<ShippingOptionItem> {
		private final RadioButton radioButton;
		private final TextView description;

		public ShippingOptionViewHolder(
				@NonNull ViewGroup parent,
				int layoutRes,
				Function2<? super ClickAction, ? super Integer, Unit> clickHandler,
				@NonNull ListAdapter<?> adapter
		) {
			super(parent, layoutRes, clickHandler, adapter);
			radioButton = itemView.findViewById(R.id.radioLabel);
			description = itemView.findViewById(R.id.optionDescription);
			// The whole row passes clicks to this holder through a DebouncedClickListener, and
			// setNotifyOnClick(true) is set right after.
			itemView.setOnClickListener(new DebouncedClickListener(this));
			setNotifyOnClick(true);
		}

		/**
		 * Hands the radio button's click to the base holder's onClick, so a tap on the button
		 * takes the same path as a tap on the row.
		 */
		private void handleClick(View view) {
			super.onClick(view);
		}

		@Override
		public void setItem(@NonNull ShippingOptionItem data) {
			super.setItem(data);
			radioButton.setText(data.getLabel());
			description.setText(ViewTextHelper.Companion.fromHtml(data.getDescription()));
			// Checked state and description visibility both read isActionable(), so a checked row
			// shows its description and an unchecked row hides it with GONE.
			radioButton.setChecked(isActionable());
			// The listener is set again on every bind, so a recycled holder replaces the previous
			// item's listener rather than adding one.
			ViewExtensions.setOnClick(radioButton, it -> {
				handleClick(it);
				return Unit.INSTANCE;
			});
			description.setVisibility(isActionable() ? View.VISIBLE : View.GONE);
		}
	}
}
