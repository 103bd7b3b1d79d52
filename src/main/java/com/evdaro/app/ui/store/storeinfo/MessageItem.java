/*
 * Wraps one non-null message string as a list row, taking its click, long-click and selectability
 * behaviour from ListItem's default implementations.
 */
package com.evdaro.app.ui.store.storeinfo;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItem implements ListItem {

  private final String message;

  public final String getMessage() {
    return this.message;
  }

  public MessageItem(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    this.message = message;
  }

  @Override
  public ClickAction getClickListener() {
    return ListItem.DefaultImpls.getClickListener(this);
  }

  @Override
  public boolean isSelectable() {
    // Selectability reuses ListItem's default clickability rather than a value of its own.
    return ListItem.DefaultImpls.isClickable(this);
  }

  @Override
  public ClickAction getLongClickListener() {
    return ListItem.DefaultImpls.getLongClickListener(this);
  }
}
