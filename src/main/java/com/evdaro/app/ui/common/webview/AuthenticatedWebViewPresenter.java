package com.evdaro.app.ui.common.webview;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.authentication.entities.Oauth;

import d.a.a0;
import d.a.f0.n;

import kotlin.i0.d.k;
import kotlin.q;
import kotlin.v;

/**
 * Web-view presenter that checks login whenever a view attaches and, if logged in, gives the view
 * the cookies for the web session.
 */
public final class AuthenticatedWebViewPresenter extends WebViewPresenter<AuthenticatedWebViewPresenter.AuthenticatedWebViewView> {

    public interface AuthenticatedWebViewView extends WebViewView {
        /**
         * Cookie values arrive already formatted as "name=value" strings.
         */
        void addCookies(String cookieDomain, String accessTokenCookie, String puidCookie);

        void showLoggedOut();
    }

    /**
     * Static accessors let the anonymous callbacks reach the private loadWebviewCookies and the
     * view.
     */
    public static final void access$loadWebviewCookies(AuthenticatedWebViewPresenter presenter) {
        presenter.loadWebviewCookies();
    }

    public static final AuthenticatedWebViewView access$getView(AuthenticatedWebViewPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Waits for both the billing type and the login flag. Fetching the billing type also pushes it
     * to the view.
     */
    private final void checkLoginStatus() {
        final d.a.d0.c_2 disposable = d.a.l0.b_2.a_5.a(getBillingTypeSingle(), getLoginInteractor().isLoggedIn()).I(new d.a.f0.f_2() {
            public final void f(q<String, Boolean> result) {
                // Only the login flag decides the branch here; the billing type has already been
                // passed to the view.
                Boolean isLoggedIn = result.b();
                k.d(isLoggedIn, "isLoggedIn");
                if (isLoggedIn) {
                    AuthenticatedWebViewPresenter.access$loadWebviewCookies(AuthenticatedWebViewPresenter.this);
                } else {
                    // The view may have detached before the result arrives, so a missing view is
                    // skipped.
                    AuthenticatedWebViewView view = AuthenticatedWebViewPresenter.access$getView(AuthenticatedWebViewPresenter.this);
                    if (view != null) {
                        view.showLoggedOut();
                    }
                }
            }

            @Override
            public void f(Object o) {
                f((q) o);
            }
        }, new d.a.f0.f_2<Throwable>() {
            @Override
            public final void f(Throwable error) {
                AuthenticatedWebViewPresenter presenter = AuthenticatedWebViewPresenter.this;
                k.d(error, "it");
                // Errors from either source are mapped through ErrorMapper before being shown.
                BasePresenter.showError$default(presenter, ErrorMapper.mapError(error), false, 2, null);
            }
        });
        k.d(disposable, "Singles.zip(\n\t\t        g\u2026lError()) }\n            )");
        // Kept with the presenter's disposables so the subscription can be released with it.
        addDisposable(disposable);
    }

    /**
     * Chain: account id, then whether the SIM user has the same account id, then OAuth data, then
     * cookies.
     */
    private final void loadWebviewCookies() {
        final d.a.d0.c_2 disposable = getUserInteractor().getAccountId().s(new n<String, a0<? extends q<? extends String, ? extends Boolean>>>() {
            @Override
            public final a0<? extends q<? extends String, ? extends Boolean>> apply(String accountId) {
                k.e(accountId, "accountId");
                return AuthenticatedWebViewPresenter.this.getUserInteractor().isSimMagUserHasSameAccountId(accountId).y(new AccountMatchMapper<>(accountId));
            }
        }).s(new n() {
            public final a0<? extends v<? extends String, ? extends Boolean, ? extends Oauth>> apply(q<String, Boolean> pair) {
                k.e(pair, "<name for destructuring parameter 0>");
                String puid = pair.a();
                Boolean isBanMatch = pair.b();
                // The value named puid is the account id from the first step. A new Oauth() is
                // supplied here, and isDefault() later decides whether its token is sent.
                return AuthenticatedWebViewPresenter.this.getLoginInteractor().getOauthData().e(new Oauth()).A().y(new OauthTripleMapper<>(puid, isBanMatch));
            }

            @Override
            public Object apply(Object o) {
                return apply((q) o);
            }
        }).n(new d.a.f0.f_2<d.a.d0.c_2>() {
            @Override
            public final void f(d.a.d0.c_2 subscription) {
                // Progress is shown as soon as the chain is subscribed.
                AccountView view = AuthenticatedWebViewPresenter.access$getView(AuthenticatedWebViewPresenter.this);
                if (view != null) {
                    view.showProgress(AuthenticatedWebViewPresenter.this.getResourceProvider().getString(com.evdaro.care.R.string.progress_message));
                }
            }
        }).I(new d.a.f0.f_2() {
            public final void f(v<String, Boolean, Oauth> result) {
                String puid = result.a();
                Boolean isBanMatch = result.b();
                Oauth oauth = result.c();
                // The cookie domain is read from the current environment each time.
                // requireEnvironmentsInteractor throws if it was never injected.
                String webviewCookieDomain = AuthenticatedWebViewPresenter.this.requireEnvironmentsInteractor().getEnvironment().getWebviewCookieDomain();
                k.d(isBanMatch, "isBanMatch");
                // The token is sent only when the account matches and the OAuth data is not
                // default, e.g. "access_token=abc". Otherwise the value is the blank
                // "access_token= ".
                String accessTokenCookie = isBanMatch.booleanValue() && !oauth.isDefault() ? "access_token=" + oauth.getAccessToken()
                        : "access_token= ";
                // Carries the account id, e.g. "puid=12345".
                String puidCookie = "puid=" + puid;
                AuthenticatedWebViewView view = AuthenticatedWebViewPresenter.access$getView(AuthenticatedWebViewPresenter.this);
                if (view != null) {
                    view.addCookies(webviewCookieDomain, accessTokenCookie, puidCookie);
                }
            }

            @Override
            public void f(Object o) {
                f((v) o);
            }
        }, new d.a.f0.f_2<Throwable>() {
            @Override
            public final void f(Throwable error) {
                AuthenticatedWebViewPresenter presenter = AuthenticatedWebViewPresenter.this;
                k.d(error, "it");
                BasePresenter.showError$default(presenter, ErrorMapper.mapError(error), false, 2, null);
            }
        });
        k.d(disposable, "userInteractor.accountId\u2026or()) }\n                )");
        addDisposable(disposable);
    }

    @Override
    public void attachView(AuthenticatedWebViewView authenticatedWebViewView) {
        k.e(authenticatedWebViewView, "view");
        super.attachView(authenticatedWebViewView);
        // Every attach starts a new login check, so re-attaching repeats the cookie load as well.
        checkLoginStatus();
    }
}
