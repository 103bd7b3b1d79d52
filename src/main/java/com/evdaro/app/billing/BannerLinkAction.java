/*
 * No-argument Kotlin function that opens the dashboard page's migrated-user link with a VIEW
 * intent through the account view; invoke runs the launch and returns Unit so it can be wrapped in
 * a runnable click action.
 */
package com.evdaro.app.billing;

import android.content.Intent;
import android.net.Uri;

import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.util.AppLogger;
import com.evdaro.core.aem.entities.DashBoardPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BannerLinkAction extends Lambda implements Function0 {
  final AccountView view;

  final DashBoardPage page;

  BannerLinkAction(AccountView $receiver, DashBoardPage $page) {
    super(0);
    this.view = $receiver;
    this.page = $page;
  }

  public final void launchMigratedUserLink() {
    // Anything thrown while building or starting the intent is logged with the link text instead
    // of reaching the click handler; a null view skips the launch without logging.
    try {
      if (view != null) {
        view.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(page.getTmoMigratedUserLinklabel())));
      }
    } catch (Throwable t) {
      AppLogger.logError("AccountBanner",
          "Could not launch tmoMigratedUserLinkLabel '"
              + page.getTmoMigratedUserLinklabel() + "'");
    }
  }

  @Override
  public Object invoke() {
    launchMigratedUserLink();
    return Unit.INSTANCE;
  }
}
