/*
 * Drives a screen that exercises MAG login through the login interactor and prints each outcome as
 * text on the attached view. Three operations run asynchronous chains: authenticate and then fetch
 * the user, run a MAG test, or authenticate and report the Oauth. Three more call the login
 * interactor synchronously to clear stored data or the token. Each subscription is passed to
 * addDisposable, each callback reads getView() afresh, and errors whose message is exactly
 * SIX_DOT_ZERO_ERROR go to processGlobalError instead of the view.
 */
package com.evdaro.app.ui.settings.debug.mag;

import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.User;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DebugMagPresenter extends BasePresenter<DebugMagPresenter.View2> {
  /**
   * Authenticates with MAG, then loads the user and shows it or the error.
   */
  public final void authenticateMag() {
    // flatMap waits for magAuthenticate to emit an Oauth, discards it, and subscribes to getUser.
    // A failure in either step skips the success consumer and reaches the Throwable consumer
    // below.
    Disposable disposable = getLoginInteractor().magAuthenticate("", "").flatMap(new Function<Oauth, SingleSource<? extends User>>() {
      @Override
      public final SingleSource<? extends User> apply(Oauth it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return getUserInteractor().getUser();
      }
    }).subscribe(new Consumer<User>() {
      @Override
      public final void accept(User user) {
        // The view is fetched when the result arrives, not at subscription time, so a result that
        // arrives after the view detaches is dropped.
        View2 v = getView();
        if (v != null) {
          v.showResult(user.toString());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable e) {
        View2 v = getView();
        if (v != null) {
          v.showResult(e.toString());
        }
      }
    });
    Intrinsics.checkNotNullExpressionValue(disposable, "loginInteractor.magAuthe\u2026og(it.toString()) }\n\t\t\t\t)");
    addDisposable(disposable);
  }

  /**
   * Sets the page view event for analytics.
   */
  @Override
  public void clearViewState() {
    setAnalyticsObject(new PageViewEvent("SampleMobilePortal", "Login", null, "Login", null));
  }

  /**
   * Removes saved login Oauth data.
   */
  public final void clearLoginOauthData() {
    getLoginInteractor().clearLogInOauthData();
  }

  /**
   * Removes MAG Oauth data.
   */
  public final void clearMagOauthData() {
    getLoginInteractor().clearMagOauthData();
  }

  /**
   * Invalidates access token.
   */
  public final void invalidateAccessToken() {
    getLoginInteractor().invalidateAccessToken();
  }

  /**
   * Performs testing MAG connection.
   */
  public final void testMag() {
    Disposable disposable = getLoginInteractor().testMag().subscribe(new Consumer<String>() {
      @Override
      public final void accept(String it) {
        View2 v = getView();
        if (v != null) {
          Intrinsics.checkNotNullExpressionValue(it, "it");
          v.showResult(it);
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        // Routing depends on an exact message match. areEqual treats a null message as unequal, so
        // an error without a message is shown on the view through toString.
        if (Intrinsics.areEqual(error.getMessage(), "SIX_DOT_ZERO_ERROR")) {
          // second argument left at its default value
          processGlobalError(GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED, false);
        } else {
          View2 v = getView();
          if (v != null) {
            v.showResult(error.toString());
          }
        }
      }
    });
    Intrinsics.checkNotNullExpressionValue(disposable, "loginInteractor.testMag(\u2026g())\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t)");
    addDisposable(disposable);
  }

  /**
   * Performs authentication with MAG and reports about result.
   */
  public final void authenticateMagAndReport() {
    // The emitted Oauth is only rendered, never used for a further call. On success the view gets
    // two lines: the fixed success text, then the Oauth's toString.
    Disposable disposable = getLoginInteractor().magAuthenticate("", "").subscribe(new Consumer<Oauth>() {
      @Override
      public final void accept(Oauth it) {
        StringBuilder sb = new StringBuilder();
        sb.append("Authentication successful").append('\n');
        sb.append(it.toString());
        String buffer = sb.toString();
        Intrinsics.checkNotNullExpressionValue(buffer, "StringBuilder()\n\t\t\t\t\t\t\t.\u2026ing())\n\t\t\t\t\t\t\t.toString()");
        View2 v = getView();
        if (v != null) {
          v.showResult(buffer);
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable error) {
        // This uses the same routing as testMag. Other errors are shown after the prefix
        // "Authentication error" and a newline.
        if (Intrinsics.areEqual(error.getMessage(), "SIX_DOT_ZERO_ERROR")) {
          // second argument left at its default value
          processGlobalError(GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED, false);
        } else {
          View2 v = getView();
          if (v != null) {
            v.showResult("Authentication error\n" + error);
          }
        }
      }
    });
    Intrinsics.checkNotNullExpressionValue(disposable, "loginInteractor.magAuthe\u2026it\")\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t)");
    addDisposable(disposable);
  }

  /**
   * The single output channel for all three asynchronous operations; this class always passes it
   * text built from a result, a Throwable's toString or a fixed prefix.
   */
  public interface View2 extends AccountView {
    void showResult(String result);
  }
}
