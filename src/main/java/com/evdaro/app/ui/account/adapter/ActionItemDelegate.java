/*
 * Shows a TitleIconItem as a row with a title, an optional subtitle and an icon. The delegate
 * claims every TitleIconItem through canHandle and inflates list_item_dashboard_action_item for
 * it. Its holder looks up the three views once when it is created and refills them on each bind.
 * The whole row is the click target.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdaro.app.ui.account.card.TitleIconItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionItemDelegate extends AbstractListItem<TitleIconItem> {

  /**
   * The view type comes from the adapter that registers this delegate; AccountListAdapter passes
   * 8.
   */
  public ActionItemDelegate(int viewType) {
    super(viewType, null);
  }

  @Override
  public ListViewHolder<TitleIconItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
    return new ActionItemDelegate.ActionItemViewHolder(parent, R.layout.list_item_dashboard_action_item, onItemClick, adapter);
  }

  @Override
  public boolean canHandle(ListItem data) {
    return data instanceof TitleIconItem;
  }

  public static final class ActionItemViewHolder extends ListViewHolder<TitleIconItem> {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView iconView;

    public ActionItemViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      super(parent, layout, onItemClick, adapter);
      this.titleView = (TextView) this.itemView.findViewById(R.id.itemTitle);
      this.subtitleView = (TextView) this.itemView.findViewById(R.id.itemSubTitle);
      this.iconView = (ImageView) this.itemView.findViewById(R.id.itemIcon);
      // The holder itself is the listener, so a tap anywhere on the row goes through
      // ListViewHolder's click handling.
      this.itemView.setOnClickListener(this);
    }

    @Override
    public void bind(TitleIconItem item) {
      TitleIconItem data = item;
      super.bind(data);
      titleView.setText(data.getTitle());
      CharSequence subtitle = data.getSubtitle();
      // isBlank is set to true only when the subtitle is non-null and has at least one character.
      // With "Due soon" the subtitle is set and shown; with null or "" the view is set to GONE, so
      // it takes no space.
      boolean isBlank;
      if (subtitle != null && subtitle.length() > 0) {
        isBlank = true;
      } else {
        isBlank = false;
      }
      if (isBlank) {
        subtitleView.setText(data.getSubtitle());
        subtitleView.setVisibility(View.VISIBLE);
      } else {
        subtitleView.setVisibility(View.GONE);
      }
      // The icon is set on every bind, so a recycled row never keeps the previous item's drawable;
      // a null icon clears the image.
      iconView.setImageDrawable(data.getIcon());
    }
  }
}
