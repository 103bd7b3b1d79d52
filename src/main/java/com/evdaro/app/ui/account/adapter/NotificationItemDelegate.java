/*
 * Shows an AccountNotification as a row with a message and a description. The delegate accepts
 * every AccountNotification and inflates list_item_account_notification. Its holder finds both
 * text views once and sets them from the item on each bind. No click listener is attached to the
 * row here, unlike the other delegates in this package.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaro.app.ui.account.card.AccountNotification;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationItemDelegate extends AbstractListItem<AccountNotification> {

  public NotificationItemDelegate(int viewType) {
    // mask 2: the second argument takes its default value
    super(viewType, null, 2, null);
  }

  @Override
  public ListViewHolder<AccountNotification> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
    // Each holder is built with the adapter's item-click callback and the adapter itself;
    // AccountListAdapter registers this delegate with view type 9.
    return new NotificationItemDelegate.NotificationViewHolder(parent, R.layout.list_item_account_notification, onItemClick, adapter);
  }

  @Override
  public boolean canHandle(ListItem data) {
    return data instanceof AccountNotification;
  }

  public static final class NotificationViewHolder extends ListViewHolder<AccountNotification> {

    private final TextView messageView;
    private final TextView descriptionView;

    public NotificationViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      super(parent, layout, onItemClick, adapter);
      // The message view is looked up with an id from a different R class than the description, so
      // the inflated layout must contain a view carrying that id.
      this.messageView = (TextView) this.itemView.findViewById(com.qualtrics.R.id.message);
      this.descriptionView = (TextView) this.itemView.findViewById(R.id.description);
    }

    @Override
    public void bind(AccountNotification item) {
      AccountNotification data = item;
      super.bind(data);
      // Both texts are set on every bind, so a recycled row shows only the current item's message
      // and description.
      messageView.setText(data.getMessage());
      descriptionView.setText(data.getDescription());
    }
  }
}
