package com.evdaro.app.ui.sales.shop.model;

import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.base.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Product row in the shop list. It is never selectable and never supplies a long-click action,
 * whatever enabled says.
 */
public final class ShopItem implements ListItem {
  private final String key;

  private final String title;

  private final String imgUrl;

  private final String subtitle;

  private final ClickAction action;

  private final ClickAction secondaryAction;

  private final boolean enabled;

  // label, description, longDescription and isFavorite are accepted but not stored.
  public ShopItem(String key, String title, String imgUrl, String subtitle, String label,
      String description, ClickAction action, ClickAction secondaryAction, String longDescription,
      boolean isFavorite, boolean enabled) {
    // Only key and imgUrl pass through checkNotNullParameter. Title, subtitle and both actions are stored unchecked
    // and may come back null from their getters.
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
    this.key = key;
    this.title = title;
    this.imgUrl = imgUrl;
    this.subtitle = subtitle;
    this.action = action;
    this.secondaryAction = secondaryAction;
    this.enabled = enabled;
  }

  @Override
  public boolean isSelectable() {
    // Always false; enabled is exposed separately through isEnabled().
    return false;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  public final String getImgUrl() {
    return imgUrl;
  }

  public final String getKey() {
    return key;
  }

  /** The targeter id of a promotion, which is this item's key. */
  public final String getId() {
    return key;
  }

  /** The action run when the row itself is tapped. */
  public final ClickAction getPrimaryAction() {
    return action;
  }

  public final ClickAction getAction() {
    return action;
  }

  public final ClickAction getSecondaryAction() {
    return secondaryAction;
  }

  public final String getTitle() {
    return title;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  @Override
  public ClickAction getLongClickListener() {
    return null;
  }

  @Override
  public ClickAction getClickListener() {
    return action;
  }

}
