package com.evdaro.app.mvp;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.actions.StartActivityAction;
import com.evdaro.app.actions.StartActivityForResultAction;
import com.evdaro.app.ui.base.list.ClickAction;
import com.evdaro.app.ui.login.LoginPresenter;

import kotlin.Pair;

/**
 * Screen operations that a presenter calls. ViewDefaults holds the fallback bodies and
 * default-argument versions for some of them.
 */
public interface AccountView {
  /** Users screen should navigate to given activity class. */
  void executeActivityAction(Class<?> klass, Bundle extras);

  void dismissProgressDialog();

  void finishView();

  void setRefreshing(boolean refreshing);

  void setSwipeEnabled(boolean enabled);

  void showEmptyState();

  Intent createIntent(Class<?> klass);

  int findColorResource(String colorName);

  StartActivityForResultAction makeActivityForResultAction(Class<?> klass,
      Bundle extras, int requestCode);

  void refreshContent();

  void refreshPage();

  void requestPermissions(String[] permissions, int requestCode);

  void setTitleResource(int titleResource);

  /** Show an error to the user. */
  void showError(String title, String body,
      View.OnClickListener listener);

  Pair<String, String> buildAnalyticsPair(GlobalError error, boolean isServicesRequest);

  void addListAction(ClickAction hover, LoginPresenter callbacks);

  PendingIntent createPendingIntent(int requestCode, Uri uri, int flags);

  void setButtonsEnabled(boolean topEnabled, boolean bottomEnabled);

  StartActivityAction makeActivityAction(Class<?> klass, Bundle extras);

  String getAnalyticsOriginSiteSubsection();

  String getAnalyticsPageName();

  String getAnalyticsSiteSubsection();

  /**
   * Returned as a wildcard type, so callers must cast it to reach a presenter's concrete view
   * type.
   */
  BasePresenter<?> getPresenter();

  void showMessage(String message);

  /** Show a progress dialog. */
  void showProgressDialog(String message);

  void hideKeyboard();

  void setAuthenticationMenuItem(boolean enabled);

  Pair<String, String> getAnalyticsPair(GlobalError event);

  void clearBackStack();

  void putAnalyticsParam(String name, Object value);

  /** Get an analytics parameter value (or default value). */
  Object getAnalyticsValue(String name, Object defaultValue);

  void startActivity(Intent ssoLoginIntent);

  void setLoading(boolean isLoading);

  void hideLoading();

  void navigateToHome();

  /** Shows an error with no click listener. */
  default void showError(String title, String body) {
    showError(title, body, null);
  }

  /** The chat in progress notice, the screen's sign-out, login and feature update prompts. */
  void showSignOutDialog();

  void navigateToLogin(boolean redirect);

  void showFeatureUpdateDialog();

  /*
   * The names the base activity and some presenters use for the operations above; each hands on
   * to the one it stands for.
   */

  default StartActivityAction createActivityAction(Class<?> klass, Bundle extras) {
    return makeActivityAction(klass, extras);
  }

  default StartActivityForResultAction createActivityForResultAction(Class<?> klass, Bundle extras,
      int requestCode) {
    return makeActivityForResultAction(klass, extras, requestCode);
  }

  default void openActivity(Class<?> klass, Bundle extras) {
    executeActivityAction(klass, extras);
  }

  default void stopChatService() {
    showEmptyState();
  }

  default void hideProgressDialog() {
    hideLoading();
  }

  default Pair<String, String> handleGlobalError(GlobalError error, boolean finishOnDismiss) {
    return buildAnalyticsPair(error, finishOnDismiss);
  }

  default Pair<String, String> handleGlobalError(GlobalError error) {
    return getAnalyticsPair(error);
  }

  default void removeCartMenuItem() {
    navigateToHome();
  }

  default void navigateBack() {
    clearBackStack();
  }

  default void showUnlockDialog(ClickAction clickAction, LoginPresenter contentUnlockManager) {
    addListAction(clickAction, contentUnlockManager);
  }

  default void requestAppPermissions(String[] permissions, int requestCode) {
    requestPermissions(permissions, requestCode);
  }

  default int getPermissionStatus(String permission) {
    return findColorResource(permission);
  }

  default PendingIntent createViewPendingIntent(int requestCode, Uri uri, int flags) {
    return createPendingIntent(requestCode, uri, flags);
  }

  /** Every screen shows it through BaseActivity; no default, so a screen's super call has one target. */
  void showErrorDialog(String title, String body, View.OnClickListener listener);

  default void showToast(int messageResource) {
    setTitleResource(messageResource);
  }

  default void showInactiveChatIcon() {
    dismissProgressDialog();
  }

  default void showChatInProgressNotification(boolean includeAsyncChat) {
    setRefreshing(includeAsyncChat);
  }

  default void closeView() {
    finishView();
  }

  default void putPreference(String key, Object value) {
    putAnalyticsParam(key, value);
  }

  default Object getPreference(String key, Object defaultValue) {
    return getAnalyticsValue(key, defaultValue);
  }

  default void removePreference(String key) {
    showMessage(key);
  }

  default void updateChatMenu(boolean isAuthenticated, boolean isChatEnabled) {
    setButtonsEnabled(isAuthenticated, isChatEnabled);
  }

  default void setChatIcon(boolean isAuthenticated, boolean isChatEnabled) {
    updateChatMenu(isAuthenticated, isChatEnabled);
  }

  default void launchActivity(Class<?> klass, Bundle extras) {
    executeActivityAction(klass, extras);
  }

  default void showLoading(String message) {
    showProgressDialog(message);
  }

  default void launchActivity(Class<?> klass) {
    executeActivityAction(klass, null);
  }

  default void onLoggedInMenuSelected() {
    showSignOutDialog();
  }

  default void onLoggedOutMenuSelected(boolean redirect) {
    navigateToLogin(redirect);
  }

  /** The default-argument helpers under the names some presenters call them by. */
  final class DefaultImpls {
    public static void executeActivityAction$default(AccountView view, Class<?> klass, Bundle extras, int n,
        Object defaultArgument) {
      ViewDefaults.executeActivityAction(view, klass, extras, n, defaultArgument);
    }

    public static void launchActivity$default(AccountView view, Class<?> klass, Bundle extras, int n,
        Object defaultArgument) {
      ViewDefaults.executeActivityAction(view, klass, extras, n, defaultArgument);
    }

    public static StartActivityAction createActivityAction$default(AccountView view, Class<?> klass, Bundle extras,
        int n, Object defaultArgument) {
      return ViewDefaults.makeActivityAction(view, klass, extras, n, defaultArgument);
    }
  }

  /**
   * Kotlin default-argument helpers. Bit values of n count from the first parameter after the
   * view: 1 for the first, 2 for the second, 4 for the third. A set bit means the caller omitted
   * that argument.
   */
  final class ViewDefaults {
    /** Provide an empty analytics origin name. */
    public static String getAnalyticsOriginSiteSubsection(AccountView view) {
      // An empty string rather than null means a screen that doesn't override this still gives
      // analytics a usable value.
      return "";
    }

    /** Provide an empty analytics page name. */
    public static String getAnalyticsPageName(AccountView $receiver) {
      return "";
    }

    /** Provide an empty analytics site name. */
    public static String getAnalyticsSiteSubsection(AccountView view) {
      return "";
    }

    /** A screen without its own shared title, subtitle or footer gives an empty one. */
    public static String getSharedTitle(AccountView view) {
      return "";
    }

    public static String getSharedSubtitle(AccountView view) {
      return "";
    }

    public static String getSharedFooter(AccountView view) {
      return "";
    }

    /** Navigate to the activity, without extras unless they are given. */
    public static void executeActivityAction(AccountView activity, Class<?> klass, Bundle extras,
        int n, Object defaultArgument) {
      // Only a null marker is accepted; any non-null value always throws before navigation.
      if (defaultArgument != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: executeActivityAction");
      }
      // Extras is the second parameter, so n = 2 drops any passed bundle and n = 0 keeps it.
      if ((n & 2) != 0) {
        extras = null;
      }
      activity.executeActivityAction(klass, extras);
    }

    /** Make an activity action, without extras unless they are given. */
    public static StartActivityAction makeActivityAction(AccountView view, Class<?> klass, Bundle extras,
        int n, Object defaultArgument) {
      if (defaultArgument != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeActivityAction");
      }
      if ((n & 2) != 0) {
        extras = null;
      }
      return view.makeActivityAction(klass, extras);
    }

    /** Show an error to the user, without a click listener unless one is given. */
    public static void showError(AccountView view, String title, String body, View.OnClickListener listener,
        int n, Object defaultArgument) {
      if (defaultArgument != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showError");
      }
      // Listener is the third parameter, so n = 4 shows the error with no click listener.
      if ((n & 4) != 0) {
        listener = null;
      }
      view.showError(title, body, listener);
    }

    /** Show a progress dialog, with an empty message unless one is given. */
    public static void showProgressDialog(AccountView view, String s, int n, Object defaultArgument) {
      if (defaultArgument != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showProgressDialog");
      }
      // With n = 1 the message becomes empty rather than null.
      if ((n & 1) != 0) {
        s = "";
      }
      view.showProgressDialog(s);
    }
  }
}
