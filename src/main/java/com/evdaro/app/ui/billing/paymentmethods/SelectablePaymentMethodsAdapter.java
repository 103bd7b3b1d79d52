/*
 * Payment-method list adapter that registers card, checking and add-method delegates on the
 * inherited delegates manager. It also holds a selection flag and a selected position for callers
 * to read and write.
 */
package com.evdaro.app.ui.billing.paymentmethods;

import com.evdaro.app.ui.base.list.AdapterDelegatesManager;
import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;

public final class SelectablePaymentMethodsAdapter extends ListAdapter<ListItem> {
  private boolean selectionEnabled;
  /**
   * -1 means nothing is selected; setSelectedIndex accepts any int without a range check or a list
   * refresh.
   */
  private int selectedIndex = -1;

  public boolean isSelectionEnabled() {
    return selectionEnabled;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectionEnabled(boolean selectionEnabled) {
    this.selectionEnabled = selectionEnabled;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public SelectablePaymentMethodsAdapter() {
    super();
    AdapterDelegatesManager<ListItem> delegatesManager = getDelegatesManager();
    delegatesManager.addDelegate(new PaymentCardDelegate(0));
    delegatesManager.addDelegate(new PaymentCheckDelegate(1));
    delegatesManager.addDelegate(new AddPaymentMethodItemDelegate(2));
  }
}
