/*
 * Click action that builds an explicit Intent for the stored activity class and starts it from the
 * stored context, attaching the bundle's extras only when a bundle was given.
 */
package com.evdaro.app.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Launch an activity with optional Bundle. */
public final class StartActivityAction implements ClickAction {
  private final Context context;

  private final Class<?> activityClass;

  private final Bundle bundle;

  public StartActivityAction(Context context, Class<?> activityClass,
      Bundle bundle) {
    this.context = context;
    this.activityClass = activityClass;
    this.bundle = bundle;
  }

  /**
   * Bitmask form used with DefaultConstructorMarker: when bit 4 of n is set the passed bundle is
   * ignored and null is used, so n = 4 means no extras whatever bundle arrives.
   */
  public StartActivityAction(Context context, Class activityClass, Bundle bundle,
        int n, DefaultConstructorMarker defaultArgument) {
    this(context, activityClass, (n & 4) != 0 ? null : bundle);
  }

  @Override
  public void execute() {
    Intent intent = new Intent(context, activityClass);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    context.startActivity(intent);
  }
}
