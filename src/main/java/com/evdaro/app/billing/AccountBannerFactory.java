/*
 * Singleton that appends at most one migrated-user banner item to an account list, taking its
 * colour and texts from the dashboard page. Only the banner for the first flag gets a tap action,
 * which opens the migration link through the account view.
 */
package com.evdaro.app.billing;

import com.evdaro.app.base.viewmodel.TitleMessageItem;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.actions.RunnableAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.care.R;
import com.evdaro.core.aem.entities.DashBoardPage;

import java.util.List;

/** Adds migrated user banner items to the account list. */
public final class AccountBannerFactory {
  public final static AccountBannerFactory INSTANCE = new AccountBannerFactory();

  private AccountBannerFactory() {
  }

  /** Add banner item for migrated users based on {@link DashBoardPage} content. */
  public final void addMigratedUserBanner(boolean isTmoMigratedUser,
      boolean isOtherCarrierMigratedUser, DashBoardPage dashBoardPage,
      List<ListItem> items, AccountView view) {
    // With both flags false nothing is added; with both true the first flag wins, because the else
    // branch runs only when it is false.
    if (isTmoMigratedUser || isOtherCarrierMigratedUser) {
      int bg = 0;
      String header = null;
      String desc = null;
      RunnableAction hover = null;
      if (isTmoMigratedUser) {
        bg = R.color.magenta;
        header = dashBoardPage.getTmoMigratedUserHeaderlabel();
        desc = dashBoardPage.getTmoMigratedUserDescriptionlabel();
        hover = new RunnableAction(new BannerLinkAction(view, dashBoardPage));
      } else {
        bg = R.color.blue;
        header = dashBoardPage.getOtherCarrierMigratedUserHeaderLabel();
        desc = dashBoardPage.getOtherCarrierMigratedUserDescriptionLabel();
      }
      // In the second case hover is still null, so that banner carries no click action.
      items.add(new TitleMessageItem(header, desc, bg, hover));
    }
  }
}
