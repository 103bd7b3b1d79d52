/*
 * Click action that starts the stored activity class from the stored activity with
 * startActivityForResult, so the result returns to that activity tagged with requestCode. Extras
 * are attached only when the bundle is non-null, and the same intent settings are rebuilt on every
 * execute call.
 */
package com.evdaro.app.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evdaro.app.ui.base.list.ClickAction;

/**
 * Activity action that starts an activity for a result.
 */
public final class StartActivityForResultAction implements ClickAction {
  private final Activity activity;

  private final Class<?> activityClass;

  private final Bundle extras;

  private final int requestCode;

  public StartActivityForResultAction(Activity activity,
      Class<?> activityClass, Bundle extras, int requestCode) {
    this.activity = activity;
    this.activityClass = activityClass;
    this.extras = extras;
    this.requestCode = requestCode;
  }

  @Override
  public void execute() {
    Intent intent = new Intent(activity, activityClass);
    if (extras != null) {
      intent.putExtras(extras);
    }
    activity.startActivityForResult(intent, requestCode);
  }
}
