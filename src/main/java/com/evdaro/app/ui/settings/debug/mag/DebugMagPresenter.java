package com.evdaro.app.ui.settings.debug.mag;

import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.authentication.entities.Oauth;
import com.evdaro.core.authentication.entities.User;

import d.a.a0;
import d.a.d0.c_2;
import d.a.f0.f_2;
import d.a.f0.n;

import kotlin.i0.d.k;

/**
 * Debug presenter for MAG login checks. Every action fetches the login interactor when it is
 * called and reports its outcome as text through View2.showResult.
 */
public final class DebugMagPresenter extends BasePresenter<DebugMagPresenter.View2> {
  /**
   * Authenticates with MAG, then loads the user and shows it or the error.
   */
  public final void authenticateMag() {
    // The Oauth returned here is used only to chain into getUser; its content is never shown. Both
    // the user and any error are rendered with toString.
    c_2 disposable = getLoginInteractor().magAuthenticate("", "").s(new n<Oauth, a0<? extends User>>() {
      @Override
      public final a0<? extends User> apply(Oauth it) {
        k.e(it, "it");
        return getUserInteractor().getUser();
      }
    }).I(new f_2<User>() {
      @Override
      public final void f(User user) {
        View2 v = getView();
        // getView() may return null once the view is gone, and the result is then dropped.
        if (v != null) {
          v.showResult(user.toString());
        }
      }
    }, new f_2<Throwable>() {
      @Override
      public final void f(Throwable e) {
        View2 v = getView();
        if (v != null) {
          v.showResult(e.toString());
        }
      }
    });
    k.d(disposable, "loginInteractor.magAuthe\u2026og(it.toString()) }\n\t\t\t\t)");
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
  public final void clearMagOauthData2() {
    getLoginInteractor().clearMagOauthData();
  }

  /**
   * Invalidates access token.
   */
  public final void invalidateAccessToken2() {
    getLoginInteractor().invalidateAccessToken();
  }

  /**
   * Performs testing MAG connection.
   */
  public final void testMag2() {
    c_2 disposable = getLoginInteractor().testMag().I(new f_2<String>() {
      @Override
      public final void f(String it) {
        View2 v = getView();
        if (v != null) {
          k.d(it, "it");
          v.showResult(it);
        }
      }
    }, new f_2<Throwable>() {
      @Override
      public final void f(Throwable error) {
        // An error whose message is "SIX_DOT_ZERO_ERROR" goes to global error handling as
        // CELL_NETWORK_CAN_NOT_BE_FORCED and never reaches showResult. Any other error is shown as
        // its toString.
        if (k.a(error.getMessage(), "SIX_DOT_ZERO_ERROR")) {
          // second argument left at its default value
          BasePresenter.processGlobalError$default(DebugMagPresenter.this, GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED, false, 2, null);
        } else {
          View2 v = getView();
          if (v != null) {
            v.showResult(error.toString());
          }
        }
      }
    });
    k.d(disposable, "loginInteractor.testMag(\u2026g())\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t)");
    addDisposable(disposable);
  }

  /**
   * Performs authentication with MAG and reports about result.
   */
  public final void authenticateMagAndReport() {
    c_2 disposable = getLoginInteractor().magAuthenticate("", "").I(new f_2<Oauth>() {
      @Override
      public final void f(Oauth it) {
        // The shown text is "Authentication successful", a newline, then the Oauth's toString.
        StringBuilder sb = new StringBuilder();
        sb.append("Authentication successful").append('\n');
        sb.append(it.toString());
        String buffer = sb.toString();
        k.d(buffer, "StringBuilder()\n\t\t\t\t\t\t\t.\u2026ing())\n\t\t\t\t\t\t\t.toString()");
        View2 v = getView();
        if (v != null) {
          v.showResult(buffer);
        }
      }
    }, new f_2<Throwable>() {
      @Override
      public final void f(Throwable error) {
        // This uses the same routing as testMag2. Other errors are shown after the prefix
        // "Authentication error" and a newline.
        if (k.a(error.getMessage(), "SIX_DOT_ZERO_ERROR")) {
          // second argument left at its default value
          BasePresenter.processGlobalError$default(DebugMagPresenter.this, GlobalError.CELL_NETWORK_CAN_NOT_BE_FORCED, false, 2, null);
        } else {
          View2 v = getView();
          if (v != null) {
            v.showResult("Authentication error\n" + error);
          }
        }
      }
    });
    k.d(disposable, "loginInteractor.magAuthe\u2026it\")\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t)");
    addDisposable(disposable);
  }

  public interface View2 extends AccountView {
    void showResult(String result);
  }
}
