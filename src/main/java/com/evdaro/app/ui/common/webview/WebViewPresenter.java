/*
 * Shared base for web view presenters that holds an environment source and shared preferences,
 * both set on the instance after construction. The accessors for either field throw an
 * uninitialized-property exception while that field is still null, so both fields must be set
 * before use. The class supplies the locale-specific site URL, the do-not-sell flag and analytics
 * page data on clearViewState. It also supplies a billing type Single that pushes its result to
 * the attached view.
 */
package com.evdaro.app.ui.common.webview;

import android.content.SharedPreferences;

import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.core.environment.usecases.EnvironmentsInteractor;
import com.evdaro.core.util.LocaleUtil;

import io.reactivex.Single;
import io.reactivex.rxkotlin.Singles;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebViewPresenter<V extends WebViewView> extends BasePresenter<V> {
    public EnvironmentsInteractor environmentsInteractor;
    public SharedPreferences prefs;

    /**
     * Static bridge so the anonymous Consumer in getBillingTypeSingle can reach the view.
     */
    public static final WebViewView access$getView(WebViewPresenter presenter) {
        return (WebViewView) presenter.getView();
    }

    @Override
    public void clearViewState() {
        setAnalyticsObject(new PageViewEvent("ExampleMobileHub", "Webview", null, "Webview", null));
    }

    /**
     * A Spanish locale picks the Spanish base URL; every other locale gets the default one.
     */
    public final String getLocalizedWebsiteUrl() {
        String websiteUrl;
        if (LocaleUtil.isSpanish()) {
            EnvironmentsInteractor environmentsInteractor = this.environmentsInteractor;
            if (environmentsInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("environmentsInteractor");
                throw null;
            }
            websiteUrl = environmentsInteractor.getEnvironment().getBaseSpanishWebsiteUrl();
        } else {
            EnvironmentsInteractor environmentsInteractor = this.environmentsInteractor;
            if (environmentsInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("environmentsInteractor");
                throw null;
            }
            websiteUrl = environmentsInteractor.getEnvironment().getBaseWebsiteUrl();
        }
        return websiteUrl;
    }

    protected final Single<String> getBillingTypeSingle() {
        // Nothing runs until the Single is subscribed. Each success also sets the billing type on
        // the view if one is attached, and doOnError only maps the error, so subscribers still
        // receive it.
        Single<String> y = Singles.INSTANCE.zip(getUserInteractor().getRole(), getUserInteractor().isSupportedATST()).map(BillingTypeMapper.INSTANCE).doOnSuccess(new io.reactivex.functions.Consumer<String>() {
            @Override
            public final void accept(String billingType) {
                WebViewView view = WebViewPresenter.access$getView(WebViewPresenter.this);
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(billingType, "it");
                    view.setBillingType(billingType);
                }
            }
        }).doOnError(GlobalErrorConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(y, "Singles.zip(\n\t\t\tuserInte\u2026or { it.toGlobalError() }");
        return y;
    }

    /**
     * Returns 1 when the stored "doNotSellPrivacy" flag is true and 0 when it is false or was
     * never saved.
     */
    public final byte getDoNotSellFlag() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        } else if (sharedPreferences.getBoolean("doNotSellPrivacy", false)) {
            return (byte) 1;
        } else {
            return (byte) 0;
        }
    }

    /**
     * Used where the environment is needed and its absence should fail loudly, as in the cookie
     * domain lookup.
     */
    public final EnvironmentsInteractor requireEnvironmentsInteractor() {
        EnvironmentsInteractor environmentsInteractor = this.environmentsInteractor;
        if (environmentsInteractor != null) {
            return environmentsInteractor;
        }
        Intrinsics.throwUninitializedPropertyAccessException("environmentsInteractor");
        throw null;
    }
}
