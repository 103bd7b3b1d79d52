/*
 * As soon as a view attaches, decides whether a web view can be opened with the signed-in user's
 * session and hands the view the cookies to set. attachView starts checkLoginStatus, which waits
 * for both the billing type (pushed to the view on the way) and the login state. A logged-out user
 * gets showLoggedOut, and a logged-in one continues to loadWebviewCookies. That chain reads the
 * account id, checks it with isSimMagUserHasSameAccountId, fetches OAuth data, and builds an
 * access token cookie and a puid cookie for the environment's cookie domain. Each subscription is
 * registered with addDisposable, and errors from either chain are mapped and shown through the
 * base presenter.
 */
package com.evdaro.app.ui.common.webview;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.authentication.entities.Oauth;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Singles;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Triple;

public final class AuthenticatedWebViewPresenter extends WebViewPresenter<AuthenticatedWebViewPresenter.AuthenticatedWebViewView> {

    /**
     * addCookies receives the domain and two ready-made "name=value" strings; showLoggedOut is
     * called instead when the user is not logged in.
     */
    public interface AuthenticatedWebViewView extends WebViewView {
        void addCookies(String cookieDomain, String accessTokenCookie, String puidCookie);

        void showLoggedOut();
    }

    /**
     * Static bridge so the anonymous callbacks below can reach the private loadWebviewCookies.
     */
    public static final void access$loadWebviewCookies(AuthenticatedWebViewPresenter presenter) {
        presenter.loadWebviewCookies();
    }

    public static final AuthenticatedWebViewView access$getView(AuthenticatedWebViewPresenter presenter) {
        return presenter.getView();
    }

    private final void checkLoginStatus() {
        // zip waits for both sources; if either fails, only the error consumer runs and neither
        // branch below is taken.
        final Disposable disposable = Singles.INSTANCE.zip(getBillingTypeSingle(), getLoginInteractor().isLoggedIn()).subscribe(new Consumer() {
            public final void accept(Pair<String, Boolean> result) {
                Boolean isLoggedIn = result.getSecond();
                Intrinsics.checkNotNullExpressionValue(isLoggedIn, "isLoggedIn");
                // Unboxing relies on a non-null value, which the check just above enforces by
                // failing fast.
                if (isLoggedIn) {
                    AuthenticatedWebViewPresenter.access$loadWebviewCookies(AuthenticatedWebViewPresenter.this);
                } else {
                    AuthenticatedWebViewView view = AuthenticatedWebViewPresenter.access$getView(AuthenticatedWebViewPresenter.this);
                    if (view != null) {
                        view.showLoggedOut();
                    }
                }
            }

            @Override
            public void accept(Object o) {
                accept((Pair) o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticatedWebViewPresenter presenter = AuthenticatedWebViewPresenter.this;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                BasePresenter.showError$default(presenter, ErrorMapper.mapError(error), false, 2, null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "Singles.zip(\n\t\t        g\u2026lError()) }\n            )");
        addDisposable(disposable);
    }

    private final void loadWebviewCookies() {
        final Disposable disposable = getUserInteractor().getAccountId().flatMap(new Function<String, SingleSource<? extends Pair<? extends String, ? extends Boolean>>>() {
            @Override
            public final SingleSource<? extends Pair<? extends String, ? extends Boolean>> apply(String accountId) {
                Intrinsics.checkNotNullParameter(accountId, "accountId");
                // The mapper keeps accountId together with the match result so the next step still
                // has it.
                return AuthenticatedWebViewPresenter.this.getUserInteractor().isSimMagUserHasSameAccountId(accountId).map(new AccountMatchMapper<>(accountId));
            }
        }).flatMap(new Function() {
            public final SingleSource<? extends Triple<? extends String, ? extends Boolean, ? extends Oauth>> apply(Pair<String, Boolean> pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                String puid = pair.getFirst();
                Boolean isBanMatch = pair.getSecond();
                // An empty OAuth result becomes a new Oauth so toSingle emits instead of failing;
                // the cookie step then tests isDefault before using its token.
                return AuthenticatedWebViewPresenter.this.getLoginInteractor().getOauthData().defaultIfEmpty(new Oauth()).toSingle().map(new OauthTripleMapper<>(puid, isBanMatch));
            }

            @Override
            public Object apply(Object o) {
                return apply((Pair) o);
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            // Runs when the chain is subscribed, before any result arrives, so the progress
            // message appears at once; it is skipped when no view is attached.
            @Override
            public final void accept(Disposable subscription) {
                AccountView view = AuthenticatedWebViewPresenter.access$getView(AuthenticatedWebViewPresenter.this);
                if (view != null) {
                    view.showProgressDialog(AuthenticatedWebViewPresenter.this.getResourceProvider().getString(com.evdaro.care.R.string.progress_message));
                }
            }
        }).subscribe(new Consumer() {
            public final void accept(Triple<String, Boolean, Oauth> result) {
                String puid = result.getFirst();
                Boolean isBanMatch = result.getSecond();
                Oauth oauth = result.getThird();
                String webviewCookieDomain = AuthenticatedWebViewPresenter.this.requireEnvironmentsInteractor().getEnvironment().getWebviewCookieDomain();
                Intrinsics.checkNotNullExpressionValue(isBanMatch, "isBanMatch");
                // The token is sent only when the account matched and the OAuth data is not the
                // default; otherwise the cookie value is a single space. Example: a match with
                // token "abc" gives "access_token=abc", and no match gives "access_token= ".
                String accessTokenCookie = isBanMatch.booleanValue() && !oauth.isDefault() ? "access_token=" + oauth.getAccessToken()
                        : "access_token= ";
                // The puid cookie carries the account id read at the start of the chain.
                String puidCookie = "puid=" + puid;
                AuthenticatedWebViewView view = AuthenticatedWebViewPresenter.access$getView(AuthenticatedWebViewPresenter.this);
                // A view that is detached before the result arrives gets no cookies and no error.
                if (view != null) {
                    view.addCookies(webviewCookieDomain, accessTokenCookie, puidCookie);
                }
            }

            @Override
            public void accept(Object o) {
                accept((Triple) o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticatedWebViewPresenter presenter = AuthenticatedWebViewPresenter.this;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                BasePresenter.showError$default(presenter, ErrorMapper.mapError(error), false, 2, null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "userInteractor.accountId\u2026or()) }\n                )");
        addDisposable(disposable);
    }

    @Override
    public void attachView(AuthenticatedWebViewView authenticatedWebViewView) {
        Intrinsics.checkNotNullParameter(authenticatedWebViewView, "view");
        super.attachView(authenticatedWebViewView);
        checkLoginStatus();
    }
}
