/*
 * Base for the screens reached from the bottom navigation bar. onCreate sets the layout, has the
 * presenter and preferences injected, attaches itself as the presenter's view, and shows or hides
 * tabs from a menu type stored in SharedPreferences. Tapping another tab unchecks every item,
 * checks the tapped one, then starts that screen and finishes this one, so tabs replace each
 * other; the billing tab first waits for the presenter's billing label to choose between two
 * billing screens. The presenter calls back through the NavigationView methods to change tab
 * visibility, add an overflow item, or show and hide a progress layout. Views are looked up
 * through a per-activity id cache.
 */
package com.evdaro.app.mvp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evdaro.app.ViewIds;
import com.evdaro.app.ui.account.AccountDashboardActivity;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.billing.BillingActivity;
import com.evdaro.app.ui.billing.ExpressBillingActivity;
import com.evdaro.app.ui.sales.shop.ShopActivity;
import com.evdaro.app.ui.support.SupportActivity;
import com.evdaro.app.ui.usage.UsageActivity;
import com.evdaro.care.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class BottomNavActivity extends BaseActivity
implements BaseNavigationPresenter.NavigationView {

  /**
   * Filled by the members injector; onCreate reads the stored menu type from it and throws if it
   * was never set.
   */
  public SharedPreferences sharedPrefs;

  /**
   * Filled by the members injector; each method here that reads it throws an
   * uninitialized-property exception while it is still null.
   */
  public BaseNavigationPresenter<BaseNavigationPresenter.NavigationView> basePresenter;

  /**
   * Maps view ids to the views found by findCachedView; created on first lookup.
   */
  private HashMap _$_findViewCache;
  /**
   * Set by onCreateOptionsMenu and cleared by the next onPrepareOptionsMenu, so the prepare call
   * that follows menu creation reports no navigation-menu event.
   */
  private boolean optionsMenuCreated;

  /**
   * Checks the tab with the given id; unlike setMenuItemsVisible, it throws if the id is not in
   * the menu.
   */
  private final void selectMenuItem(int selectedItemId) {
    BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
    Intrinsics.checkNotNullExpressionValue(bottom_navigation, "bottom_navigation");
    MenuItem menuItem = bottom_navigation.getMenu().findItem(selectedItemId);
    Intrinsics.checkNotNullExpressionValue(menuItem, "bottom_navigation.menu.findItem(selectedItemId)");
    menuItem.setChecked(true);
  }

  /**
   * Sets visibility for each listed id and skips ids the menu lacks; unlisted items keep their
   * current visibility, and an empty id list changes nothing.
   */
  private final void setMenuItemsVisible(boolean visible, int... selectedItemIds) {
    int count = selectedItemIds.length;

    for (int i = 0; i < count; ++i) {
      int id = selectedItemIds[i];
      BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
      Intrinsics.checkNotNullExpressionValue(bottom_navigation, "bottom_navigation");
      MenuItem menuItem = bottom_navigation.getMenu().findItem(id);
      if (menuItem != null) {
        menuItem.setVisible(visible);
      }
    }

  }

  /**
   * Skips selection while the menu is still empty, because looking up the subclass's tab id would
   * then throw.
   */
  private final void updateSelectedMenuItem() {
    int selectedItem = this.getSelectedItemId();
    BottomNavigationView bottom_navigation = (BottomNavigationView) findCachedView(ViewIds.bottom_navigation);
    Intrinsics.checkNotNullExpressionValue(bottom_navigation, "bottom_navigation");
    if (bottom_navigation.getMenu().size() > 0) {
      this.selectMenuItem(selectedItem);
    }

  }

  /**
   * Hides the progress layout that showProgressDialog made visible.
   */
  @Override
  public void refreshContent() {
    LinearLayout contentLoadingProgress = (LinearLayout) this.findCachedView(ViewIds.contentLoadingProgress);
    Intrinsics.checkNotNullExpressionValue(contentLoadingProgress, "contentLoadingProgress");
    contentLoadingProgress.setVisibility(View.GONE);
  }

  /**
   * Any string other than the three MenuType names leaves the tabs as they are.
   */
  @Override
  public void setMenuType(String menuType) {
    Intrinsics.checkNotNullParameter(menuType, "menuType");
    if (Intrinsics.areEqual(menuType, MenuType.NORMAL.name())) {
      this.setMenuItemsVisible(true,
              R.id.navigation_account,
              R.id.navigation_billing,
              R.id.navigation_shopping,
              R.id.navigation_usage,
              R.id.navigation_support);
    } else if (Intrinsics.areEqual(menuType, MenuType.NO_SUBS.name())) {
      // The hiding modes only hide. For example, after CANCELED_BAN hides account, switching to
      // NO_SUBS leaves account hidden until NORMAL shows all five again.
      this.setMenuItemsVisible(false,
              R.id.navigation_shopping,
              R.id.navigation_usage);
    } else if (Intrinsics.areEqual(menuType, MenuType.CANCELED_BAN.name())) {
      this.setMenuItemsVisible(false,
              R.id.navigation_account,
              R.id.navigation_shopping,
              R.id.navigation_usage);
    }

  }

  @Override
  protected void setAuthMenuVisible(boolean visible) {
    MenuItem authItem = getAuthMenuItem();
    if (authItem != null) {
      authItem.setVisible(true);
    }
  }

  @Override
  public void addNavigationItem(String menuText, ClickAction action) {
    Intrinsics.checkNotNullParameter(menuText, "menuText");
    Intrinsics.checkNotNullParameter(action, "action");

    setExtraMenuTitle(menuText);
    setMenuAction(action);

    // The title and action are stored even when no options menu exists yet. The overflow item is
    // added only once, so a later call with a new title does not change an existing item's text.
    Menu menu = getOptionsMenu();
    if (menu != null && menu.findItem(5) == null) {
      // Id 5 is the same item onPrepareOptionsMenu may hide; SHOW_AS_ACTION_NEVER keeps it in the
      // overflow.
      menu.add(0,
              5,
              0,
              menuText)
              .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }
  }

  /**
   * Creates the cache lazily and stores whatever findViewById returns; a null result is stored
   * too, so the next call looks that id up again.
   */
  public View findCachedView(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view =  (View) this._$_findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

  public abstract int getLayoutResId();

  public abstract int getSelectedItemId();

  /**
   * Returns the injected presenter, or throws if injection has not run.
   */
  public final BaseNavigationPresenter<BaseNavigationPresenter.NavigationView> getBasePresenter() {
    BaseNavigationPresenter<BaseNavigationPresenter.NavigationView> presenter = this.basePresenter;
    if (presenter != null) {
      return presenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
      throw null;
    }
  }

  /**
   * Finishing after starting removes this screen from the back stack, so moving between tabs does
   * not pile up activities.
   */
  protected final void launchAndFinish(Intent intent) {
    Intrinsics.checkNotNullParameter(intent, "intent");

    this.startActivity(intent);
    this.finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 with RESULT_OK is handled here; every other result only reaches the
    // superclass.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      // A null data intent counts as not canceled.
      boolean accountCanceled = data != null ? data.getBooleanExtra("account_canceled_flag", false) : false;
      if (accountCanceled) {
        // A canceled account sends the five tab screens to BillingActivity; BillingActivity and
        // any other subclass stay where they are.
        if (this instanceof AccountDashboardActivity ||
                this instanceof ExpressBillingActivity ||
                this instanceof ShopActivity ||
                this instanceof UsageActivity ||
                this instanceof SupportActivity) {
          Intent intent = new Intent(this, BillingActivity.class);
          this.launchAndFinish(intent);
          this.finish();
        }
      } else if (this instanceof  ExpressBillingActivity) {
        BaseNavigationPresenter<BaseNavigationPresenter.NavigationView> presenter = this.basePresenter;
        if (presenter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
          throw null;
        }
        presenter.getBillingLabel().subscribe(new Consumer<String>() {
          @Override
          public final void accept(String s) {
            if (Intrinsics.areEqual(s, "billing")) {
              Intent intent = new Intent(BottomNavActivity.this, BillingActivity.class);
              BottomNavActivity.this.launchAndFinish(intent);
            } else {
              Intent intent = new Intent(BottomNavActivity.this, ExpressBillingActivity.class);
              BottomNavActivity.this.launchAndFinish(intent);
            }
          }
        });
      }

    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set first so the cached lookups below find the bottom navigation, and
    // injection must run before the presenter and preferences fields are read.
    this.setContentView(this.getLayoutResId());
    this.buildUiComponent().inject(this);
    BasePresenter presenter = this.basePresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
      throw null;
    } else {
      presenter.attachView(this);
      BottomNavigationView bottomNavigation = (BottomNavigationView) this.findCachedView(ViewIds.bottom_navigation);
      // The menu is inflated before setMenuType because visibility changes look items up by id and
      // skip any that are not yet present.
      bottomNavigation.inflateMenu(R.menu.bottom_navigation_menu);
      BaseNavigationPresenter menuPresenter;
      SharedPreferences prefs = this.sharedPrefs;
      if (prefs != null) {
        // Restores the last menu type with NORMAL as the default, and falls back to NORMAL again
        // if getString yields null.
        String storedMenuType = prefs.getString("bottom_nav_menu_type", MenuType.NORMAL.name());
        String menuType;
        if (storedMenuType != null) {
          menuType = storedMenuType;
        } else {
          menuType = MenuType.NORMAL.name();
        }

        this.setMenuType(menuType);
        menuPresenter = this.basePresenter;
        if (menuPresenter != null) {
          menuPresenter.updateMenuType();
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
        throw null;
      }
      menuPresenter = this.basePresenter;
      if (menuPresenter != null) {
        menuPresenter.loadBottomNavigation();
        // Checks the tab from getSelectedItemId once the presenter has loaded the bar;
        // onPostCreate repeats this.
        this.updateSelectedMenuItem();
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
        throw null;
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Makes the next onPrepareOptionsMenu call skip navigation-menu tracking.
    this.optionsMenuCreated = true;
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BasePresenter presenter = this.basePresenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
      throw null;
    }
    // Detaches after the superclass teardown; throws if the presenter was never injected.
    presenter.detachView();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Zero animation resources turn off the transition, so tab switches show no animation.
    this.overridePendingTransition(0, 0);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Checks this screen's tab before the selection listener is attached.
    this.updateSelectedMenuItem();
    ((BottomNavigationView) this.findCachedView(ViewIds.bottom_navigation)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Tapping the tab of the current screen does nothing but still returns true.
        if (item.getItemId() != getSelectedItemId()) {
          BottomNavigationView bottomNavigation = (BottomNavigationView) BottomNavActivity.this.findCachedView(ViewIds.bottom_navigation);
          Intrinsics.checkNotNullExpressionValue(bottomNavigation, "bottom_navigation");
          int size = bottomNavigation.getMenu().size();

          // Every item is unchecked first so that only the tapped item ends up checked.
          for (int i = 0; i < size; ++i) {
            bottomNavigation = (BottomNavigationView) BottomNavActivity.this.findCachedView(ViewIds.bottom_navigation);
            Intrinsics.checkNotNullExpressionValue(bottomNavigation, "bottom_navigation");
            MenuItem menuItem = bottomNavigation.getMenu().getItem(i);
            Intrinsics.checkNotNullExpressionValue(menuItem, "bottom_navigation.menu.getItem(i)");
            menuItem.setChecked(false);
          }

          item.setChecked(true);
          Intent intent;
          switch (item.getItemId()) {
            case R.id.navigation_account:
              intent = new Intent(BottomNavActivity.this, AccountDashboardActivity.class);
              break;
            case R.id.navigation_billing:
              // The billing target depends on a label emitted later, so this case launches from
              // the subscriber and returns at once instead of reaching the common launch below.
              getBasePresenter().getBillingLabel().subscribe(new Consumer<String>() {
                @Override
                public final void accept(String s) {
                  if (Intrinsics.areEqual(s, "billing")) {
                    Intent intent = new Intent(BottomNavActivity.this, BillingActivity.class);
                    BottomNavActivity.this.launchAndFinish(intent);
                  } else {
                    Intent intentX = new Intent(BottomNavActivity.this, ExpressBillingActivity.class);
                    BottomNavActivity.this.launchAndFinish(intentX);
                  }
                }
              });
              return true;
            case R.id.navigation_shopping:
              intent = new Intent(BottomNavActivity.this, ShopActivity.class);
              break;
            case R.id.navigation_support:
              intent = new Intent(BottomNavActivity.this, SupportActivity.class);
              break;
            case R.id.navigation_usage:
              intent = new Intent(BottomNavActivity.this, UsageActivity.class);
              break;
            // Unknown ids open SupportActivity.
            default:
              intent = new Intent(BottomNavActivity.this, SupportActivity.class);
              break;
          }

          BottomNavActivity.this.launchAndFinish(intent);
        }

        return true;
      }
    });
    this.setActionBarHomeEnabled(false);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      // The toolbar is optional in subclass layouts; when it is present, its overflow icon is
      // replaced by the user icon.
      toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_user_icon));
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // For example, the first prepare after creation sees the flag set, clears it and skips
    // tracking; each later prepare reports the analytics subsection to the presenter.
    if (this.optionsMenuCreated) {
      this.optionsMenuCreated = false;
    } else {
      BaseNavigationPresenter navigationPresenter = this.basePresenter;
      if (navigationPresenter != null) {
        navigationPresenter.trackNavigationMenu(this.getAnalyticsSiteSubsection());
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
        throw null;
      }
    }

    // The extra overflow item with id 5 is hidden when the presenter reports a cancelled ban or no
    // subscriptions; a null presenter, or one with subscriptions and no cancelled ban, leaves it
    // visible.
    hideExtraItem: {
      BasePresenter presenter = this.getPresenter();
      if (presenter == null || !presenter.isBanCancelled()) {
        presenter = this.getPresenter();
        if (presenter == null || presenter.getHasSubscriptions()) {
          break hideExtraItem;
        }
      }

      // With a null menu, nothing is hidden.
      if (menu != null) {
        MenuItem extraItem = menu.findItem(5);
        if (extraItem != null) {
          extraItem.setVisible(false);
        }
      }
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onResume() {
    super.onResume();
    BaseNavigationPresenter presenter = this.basePresenter;
    if (presenter != null) {
      // Asked on every resume, including returns from other screens.
      presenter.checkCanceledOrSuspended();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("basePresenter");
      throw null;
    }
  }

  @Override
  public void resetNavigation() {
    // Calls the superclass's refreshContent, not this class's override that hides the progress
    // layout.
    super.refreshContent();
  }

  @Override
  public void showProgressDialog(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    // Puts the message in the progress layout and shows it; refreshContent hides it again.
    TextView progressText = (TextView) this.findCachedView(ViewIds.progressText_tv);
    Intrinsics.checkNotNullExpressionValue(progressText, "progressText_tv");
    progressText.setText(message);
    LinearLayout contentLoadingProgress = (LinearLayout) this.findCachedView(ViewIds.contentLoadingProgress);
    Intrinsics.checkNotNullExpressionValue(contentLoadingProgress, "contentLoadingProgress");
    contentLoadingProgress.setVisibility(View.VISIBLE);
  }

  @Override
  public void showBillingLabel(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    // Delegates to the superclass's showProgressDialog, not the override above.
    super.showProgressDialog(message);
  }
}
