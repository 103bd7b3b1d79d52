/*
 * Shows a LabelActionItem as a single radio button. Its checked state comes from the holder's
 * isActionable, and its text is the item's label. The holder makes itself the button's click
 * listener and turns on setNotifyOnClick when it is created. Each bind then replaces that listener
 * with a SelectorClickListener bound to the current item, which calls the holder's onClick first
 * and then the item's ClickAction.
 */
package com.evdaro.app.ui.account.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.evdaro.app.base.viewmodel.LabelActionItem;
import com.evdaro.app.ui.base.list.AbstractListItem;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.base.list.ListViewHolder;
import com.evdaro.care.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadioItemDelegate extends AbstractListItem<LabelActionItem> {

  public RadioItemDelegate(int viewType) {
    super(viewType, null);
  }

  @Override
  public ListViewHolder<LabelActionItem> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
    return new RadioItemDelegate.RadioViewHolder(parent, R.layout.list_item_radio_item, onItemClick, adapter);
  }

  @Override
  public boolean canHandle(ListItem data) {
    return data instanceof LabelActionItem;
  }

  public static final class RadioViewHolder extends ListViewHolder<LabelActionItem> {

    /**
     * Not declared final, but assigned only in the constructor.
     */
    private RadioButton radioButton;

    public RadioViewHolder(ViewGroup parent, int layout, Function2<? super ClickAction, ? super Integer, Unit> onItemClick, ListAdapter<?> adapter) {
      super(parent, layout, onItemClick, adapter);
      this.radioButton = (RadioButton) this.itemView.findViewById(R.id.selector_rb);
      radioButton.setOnClickListener(this);
      setNotifyOnClick(true);
    }

    @Override
    public void bind(LabelActionItem item) {
      LabelActionItem data = item;
      super.bind(data);
      // The checked state is taken from the holder's isActionable, not from a field of the item.
      radioButton.setChecked(isActionable());
      radioButton.setText(data.getLabel());
      // A fresh listener is made on each bind so the click acts on this bind's item. It replaces
      // the holder-as-listener set in the constructor, so every tap goes through this wrapper.
      radioButton.setOnClickListener(new RadioItemDelegate.RadioViewHolder.SelectorClickListener(this, data));
    }

    // Runs the holder's own click handling, then the item's action if it has one.
    static final class SelectorClickListener implements View.OnClickListener {

      final RadioViewHolder holder;
      final LabelActionItem data;

      SelectorClickListener(RadioViewHolder holder, LabelActionItem data) {
        super();
        this.holder = holder;
        this.data = data;
      }

      @Override
      public final void onClick(View it) {
        this.holder.onClick(it);
        // The holder's onClick has already run by this point; only the execute call is guarded
        // against null.
        ClickAction clickAction = this.data.getLongClickListener();
        if (clickAction != null) {
          clickAction.execute();
        }
      }
    }
  }
}
