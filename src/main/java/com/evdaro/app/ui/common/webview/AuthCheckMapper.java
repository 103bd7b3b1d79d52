package com.evdaro.app.ui.common.webview;

import com.evdaro.core.authentication.entities.Oauth;

import d.a.f0.n;

import kotlin.i0.d.k;
import kotlin.q;
import kotlin.w;

/**
 * Pairs the Oauth data with an authentication flag. The flag is true only when both isLoggedIn and
 * isBanMatch are true.
 */
final class AuthCheckMapper<T, R> implements n<Oauth, q<? extends Boolean, ? extends Oauth>> {
    final Boolean isLoggedIn;
    final Boolean isBanMatch;

    AuthCheckMapper(Boolean isLoggedIn, Boolean isBanMatch) {
        this.isLoggedIn = isLoggedIn;
        this.isBanMatch = isBanMatch;
    }

    @Override
    public final q<Boolean, Oauth> apply(final Oauth oauthData) {
        k.e(oauthData, "it");
        Boolean loggedIn = isLoggedIn;
        k.d(loggedIn, "isLoggedIn");
        boolean isAuthenticate = false;
        // isBanMatch is read only when isLoggedIn is true. Otherwise the flag stays false.
        if (loggedIn.booleanValue()) {
            Boolean banMatch = isBanMatch;
            k.d(banMatch, "isBanMatch");
            if (banMatch.booleanValue()) {
                isAuthenticate = true;
            }
        }
        return w.a(Boolean.valueOf(isAuthenticate), oauthData);
    }
}
