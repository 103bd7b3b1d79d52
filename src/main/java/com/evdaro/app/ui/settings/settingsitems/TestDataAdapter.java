/*
 * Shows TestDataItem rows in the shared list framework. The adapter accepts only TestDataItem
 * instances and builds a holder that displays a US-formatted phone number on a radio button, with
 * the environment name beside it. Taps on the row and on the radio button both go to the holder,
 * which hands them to ListViewHolder's click handling.
 */
package com.evdaro.app.ui.settings.settingsitems;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TestDataAdapter extends AbstractListItem<TestDataItem> {

	public TestDataAdapter(int itemLayoutResId) {
		super(itemLayoutResId, null);
	}

	@Override
	public boolean canHandle(ListItem data) {
		return data instanceof TestDataItem;
	}

	@Override
	public ListViewHolder<TestDataItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
		return new TestDataViewHolder(parent, R.layout.list_item_test_data, onClick, adapter);
	}

	public static final class TestDataViewHolder extends ListViewHolder<TestDataItem> {

		private RadioButton phoneRadio;
		private TextView environmentText;

		/**
		 * Looks up both child views once, so bind only sets their contents.
		 */
		public TestDataViewHolder(ViewGroup parent, int layoutRes, Function2<? super ClickAction, ? super Integer, Unit> onClick, ListAdapter<?> adapter) {
			super(parent, layoutRes, onClick, adapter);
			View view = itemView.findViewById(R.id.phone_rb);
			phoneRadio = (RadioButton) view;
			View tvv = itemView.findViewById(R.id.environment_tv);
			environmentText = (TextView) tvv;
			// The radio button gets its own listener, because a clickable child would otherwise
			// consume the tap before the row sees it.
			itemView.setOnClickListener(this);
			phoneRadio.setOnClickListener(this);
			setNotifyOnClick(true);
		}

		@Override
		public void bind(TestDataItem data) {
			super.bind(data);
			// The checked state mirrors isActionable() from the holder base class, not any field
			// of the item.
			phoneRadio.setChecked(isActionable());
			// The number is formatted with US rules, so for example "5551234567" is shown as
			// "(555) 123-4567".
			phoneRadio.setText(PhoneNumberUtils.formatNumber(data.getPhone(), Locale.US.getCountry()));
			environmentText.setText(data.getEnvironment());
		}
	}
}
