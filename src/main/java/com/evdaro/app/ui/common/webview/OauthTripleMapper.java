/*
 * Bundles the puid and account-match flag fixed at construction with each Oauth value it receives,
 * so the cookie step in AuthenticatedWebViewPresenter gets all three values in one Triple.
 */
package com.evdaro.app.ui.common.webview;

import com.evdaro.core.authentication.entities.Oauth;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

final class OauthTripleMapper<T, R> implements Function<Oauth, Triple<? extends String, ? extends Boolean, ? extends Oauth>> {
    final Boolean banMatch;
    final String puid;

    OauthTripleMapper(String puid, Boolean banMatch) {
        this.puid = puid;
        this.banMatch = banMatch;
    }

    @Override
    public final Triple<String, Boolean, Oauth> apply(Oauth it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new Triple<>(this.puid, this.banMatch, it);
    }
}
