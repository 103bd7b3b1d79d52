/*
 * A list delegate that renders ContactItem rows. canHandle claims any ContactItem, and
 * createViewHolder inflates list_item_subscriber into a SubscriberViewHolder. bind then fills the
 * phone number, the device reference, the name on the radio button, and the checked state.
 */
package com.evdaro.app.ui.billing.ebill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.app.ui.billing.ebill.contact.ContactItem;
import com.evdaro.app.util.PhoneNumbers;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EbillSubscriberAdapterDelegate extends AbstractListItem<ContactItem> {

  /**
   * The int goes to super. createViewHolder uses R.layout.list_item_subscriber whatever value is
   * passed here.
   */
  public EbillSubscriberAdapterDelegate(int layoutRes) {
    super(layoutRes, null);
  }

  /**
   * instanceof also accepts subclasses of ContactItem.
   */
  @Override public boolean canHandle(ListItem data) {
    Intrinsics.checkNotNullParameter(data, "data");
    return data instanceof ContactItem;
  }

  @Override public ListViewHolder<ContactItem> createViewHolder(
      ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> listener,
      ListAdapter<?> adapter
  ) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    return new SubscriberViewHolder(
        parent,
        R.layout.list_item_subscriber,
        listener,
        adapter);
  }

  public static final class SubscriberViewHolder extends ListViewHolder<ContactItem> {

    private final TextView deviceView;
    private final RadioButton selectorView;
    private final TextView phoneNumberView;

    public SubscriberViewHolder(
        ViewGroup parent, int layoutRes,
        Function2<? super ClickAction, ? super Integer, Unit> listener, ListAdapter<?> adapter
    ) {
      super(parent, layoutRes, listener, adapter);
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      // Each lookup throws at its null check if the inflated layout lacks the id.
      View findViewById = itemView.findViewById(R.id.subscriber_phone_number);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.….subscriber_phone_number)");
      phoneNumberView = (TextView) findViewById;
      View findViewById2 = itemView.findViewById(R.id.subscriber_device);
      Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.subscriber_device)");
      deviceView = (TextView) findViewById2;
      View findViewById3 = itemView.findViewById(R.id.selector);
      Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.selector)");
      selectorView = (RadioButton) findViewById3;
      // The whole row and the radio button both register this holder as click listener, so a tap
      // on either reaches the same onClick.
      itemView.setOnClickListener(this);
      selectorView.setOnClickListener(this);
      setNotifyOnClick(true);
    }

    @Override public void bind(ContactItem data) {
      Intrinsics.checkNotNullParameter(data, "data");
      super.bind(data);
      // getPhone must not be null because length() is called on it. An empty number shows empty
      // text instead of going through formatPhoneNumber.
      if (data.getPhone().length() > 0) {
        phoneNumberView.setText(PhoneNumbers.formatPhoneNumber(data.getPhone()));
      } else {
        phoneNumberView.setText("");
      }
      TextView textView = deviceView;
      String reference = data.getReference();
      // A null reference or name is shown as empty text.
      if (reference == null) {
        reference = "";
      }
      textView.setText(reference);
      RadioButton radioButton = selectorView;
      String name = data.getName();
      if (name == null) {
        name = "";
      }
      radioButton.setText(name);
      // The checked state comes from the base holder's isActionable, not from any ContactItem
      // field.
      selectorView.setChecked(isActionable());
    }
  }
}
