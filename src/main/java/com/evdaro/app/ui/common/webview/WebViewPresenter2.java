/*
 * Presenter that works out a cookie domain and an optional access-token parameter for a web page,
 * then hands both to its view. loadAuthenticatedUrl runs one RxJava chain: billing type, then
 * account id, then the login and account-match checks zipped together, then the stored Oauth,
 * which AuthCheckMapper folds into a flag paired with the token holder. A progress dialog is
 * requested on subscribe. An error at any stage goes to the shared global error handler, and the
 * subscription is registered through addDisposable.
 */
package com.evdaro.app.ui.common.webview;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.care.R;
import com.evdaro.core.authentication.entities.Oauth;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Singles;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class WebViewPresenter2 extends WebViewPresenter<WebViewPresenter2.WebViewPresenterView> {

    /**
     * These static accessors let the anonymous RxJava callbacks below reach getView and the
     * private resolveCookieDomain. getView can return null, so callers check it before use.
     */
    public static final WebViewPresenterView getView(WebViewPresenter2 presenter) {
        return presenter.getView();
    }

    public static final String getCookieDomain(WebViewPresenter2 presenter) {
        return presenter.resolveCookieDomain();
    }

    // Hands the access token to the view only when the user is logged in and the SIM account matches.
    public final void loadAuthenticatedUrl() {
        // The billing type value is discarded; it only has to succeed before the account id is
        // fetched.
        Disposable disposable = getBillingTypeSingle().flatMap(new Function<String, SingleSource<? extends String>>() {
            @Override
            public final SingleSource<? extends String> apply(final String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return getUserInteractor().getAccountId();
            }
        }).flatMap(new Function<String, SingleSource<? extends Pair<? extends Boolean, ? extends Boolean>>>() {
            @Override
            public final SingleSource<? extends Pair<Boolean, Boolean>> apply(final String accountId) {
                Intrinsics.checkNotNullParameter(accountId, "accountId");
                // Pairs (isLoggedIn, isBanMatch) from both sources; if either source fails, the
                // whole chain errors.
                return Singles.INSTANCE.zip(getLoginInteractor().isLoggedIn(), getUserInteractor().isSimMagUserHasSameAccountId(accountId));
            }
        }).flatMap(new Function() {
            public final SingleSource<? extends Pair<Boolean, Oauth>> apply(final Pair<Boolean, Boolean> destruct) {
                Intrinsics.checkNotNullParameter(destruct, "<name for destructuring parameter 0>");
                final Boolean isLoggedIn = destruct.getFirst(), isBanMatch = destruct.getSecond();
                // An empty Oauth source becomes a new default Oauth, so toSingle emits a value
                // instead of an empty-source error.
                return getLoginInteractor().getOauthData().defaultIfEmpty(new Oauth()).toSingle().map(new AuthCheckMapper<Boolean, Oauth>(isLoggedIn, isBanMatch));
            }

            @Override
            public Object apply(Object o) {
                return apply((Pair) o);
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(final Disposable subscription) {
                AccountView view = WebViewPresenter2.getView(WebViewPresenter2.this);
                if (view != null) {
                    view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));
                }
            }
        }).subscribe(new Consumer() {
            public final void accept(final Pair<Boolean, Oauth> res) {
                final boolean isAuthenticate = res.getFirst().booleanValue();
                final Oauth oauth = res.getSecond();
                final String url = getCookieDomain(WebViewPresenter2.this);
                // Example: when authenticated, a non-default Oauth whose token is abc gives
                // access_token=abc. When unauthenticated, or when the Oauth reports isDefault, the
                // result is an empty string.
                final String authParam = isAuthenticate && !oauth.isDefault() ? "access_token=" + oauth.getAccessToken() : "";
                WebViewPresenterView view = WebViewPresenter2.getView(WebViewPresenter2.this);
                if (view != null) {
                    view.showAuthenticatedUrl(url, authParam);
                }
            }

            @Override
            public void accept(Object o) {
                accept((Pair) o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(final Throwable it) {
                WebViewPresenter2 presenter = WebViewPresenter2.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The Throwable is mapped by ErrorMapper before it reaches the shared global error
                // handler.
                BasePresenter.processGlobalError$default(presenter, ErrorMapper.map(it), false, 2, null);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "getBillingType()\n       \u2026 },\n                    )");
        addDisposable(disposable);
    }

    /**
     * Looks the domain up on the current environment at each call rather than caching it.
     */
    private String resolveCookieDomain() {
        return requireEnvironmentsInteractor().getEnvironment().getWebviewCookieDomain();
    }

    public interface WebViewPresenterView extends WebViewView {

        /**
         * authToken receives the whole access_token=... parameter or an empty string, not a bare
         * token.
         */
        void showAuthenticatedUrl(String cookieDomain, String authToken);
    }

    public final void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Clears the view state first, then sends the message to analytics along with the
        // presenter's analytics object.
        clearViewState();
        sendErrorToAnalytics(message, null, getAnalyticsObject());
    }
}
