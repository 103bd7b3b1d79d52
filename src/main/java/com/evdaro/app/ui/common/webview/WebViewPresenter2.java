package com.evdaro.app.ui.common.webview;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.authentication.entities.Oauth;

import d.a.a0;
import d.a.d0.c_2;
import d.a.f0.f_2;
import d.a.f0.n;

import kotlin.i0.d.k;
import kotlin.q;

public final class WebViewPresenter2 extends WebViewPresenter<WebViewPresenter2.WebViewPresenterView> {

    /**
     * These static accessors let the anonymous callbacks below reach the view and the cookie
     * domain. Callers null-check the view before using it.
     */
    public static final WebViewPresenterView getView(WebViewPresenter2 presenter) {
        return presenter.getMvpView();
    }

    public static final String getCookieDomain(WebViewPresenter2 presenter) {
        return presenter.resolveCookieDomain();
    }

    // Hands the access token to the view only when the user is logged in and the SIM account matches.
    public final void loadAuthenticatedUrl() {
        // Each step waits for the one before it. The billing type value is only null-checked, and
        // the next step goes on to the account id lookup.
        c_2 disposable = getBillingType().s(new n<String, a0<? extends String>>() {
            @Override
            public final a0<? extends String> apply(final String it) {
                k.e(it, "it");
                return getUserInteractor().getAccountId();
            }
        }).s(new n<String, a0<? extends q<? extends Boolean, ? extends Boolean>>>() {
            @Override
            public final a0<? extends q<Boolean, Boolean>> apply(final String accountId) {
                k.e(accountId, "accountId");
                return d.a.l0.b_2.a_5.a(getLoginInteractor().isLoggedIn(), getUserInteractor().isSimMagUserHasSameAccountId(accountId));
            }
        }).s(new n() {
            public final a0<? extends q<Boolean, Oauth>> apply(final q<Boolean, Boolean> destruct) {
                k.e(destruct, "<name for destructuring parameter 0>");
                final Boolean isLoggedIn = destruct.a(), isBanMatch = destruct.b();
                // AuthCheckMapper pairs the combined login and account-match result with the Oauth
                // value that reaches this step.
                return getLoginInteractor().getOauthData().e(new Oauth()).A().y(new AuthCheckMapper<Boolean, Oauth>(isLoggedIn, isBanMatch));
            }

            @Override
            public Object apply(Object o) {
                return apply((q) o);
            }
        }).n(new f_2<c_2>() {
            @Override
            public final void f(final c_2 subscription) {
                AccountView view = WebViewPresenter2.getView(WebViewPresenter2.this);
                if (view != null) {
                    // The view may already be detached, so it is null-checked before the progress
                    // dialog is shown.
                    view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
                }
            }
        }).I(new f_2() {
            public final void f(final q<Boolean, Oauth> res) {
                final boolean isAuthenticate = res.a().booleanValue();
                final Oauth oauth = res.b();
                final String url = getCookieDomain(WebViewPresenter2.this);
                // The token is passed only when both checks pass and the Oauth is not the default
                // one. For example, a token abc gives "access_token=abc". Otherwise authParam is
                // "".
                final String authParam = isAuthenticate && !oauth.isDefault() ? "access_token=" + oauth.getAccessToken() : "";
                WebViewPresenterView view = WebViewPresenter2.getView(WebViewPresenter2.this);
                if (view != null) {
                    view.showAuthenticatedUrl(url, authParam);
                }
            }

            @Override
            public void f(Object o) {
                f((q) o);
            }
        }, new f_2<Throwable>() {
            @Override
            public final void f(final Throwable it) {
                WebViewPresenter2 presenter = WebViewPresenter2.this;
                k.d(it, "it");
                // Mask 2 makes the Kotlin default-arguments helper use the default for the second
                // parameter, so the false passed here is replaced.
                BasePresenter.processGlobalError$default(presenter, ErrorMapper.map(it), false, 2, null);
            }
        });
        k.d(disposable, "getBillingType()\n       \u2026 },\n                    )");
        addDisposable(disposable);
    }

    private String resolveCookieDomain() {
        // environmentsInteractor is set by BaseWebViewMembersInjector after construction, so this
        // works only once the factory's get() has finished.
        return requireEnvironmentsInteractor().getEnvironment().getWebviewCookieDomain();
    }

    public interface WebViewPresenterView extends WebViewView {

        /**
         * authToken receives the whole query fragment, "access_token=..." or an empty string, and
         * not the bare token.
         */
        void showAuthenticatedUrl(String cookieDomain, String authToken);
    }

    public final void showError(String message) {
        k.e(message, "message");
        // State is cleared first. The message goes only to analytics and is never shown on the
        // view.
        clearViewState();
        sendErrorToAnalytics(message, null, getAnalyticsObject());
    }
}
