/*
 * Turns an emitted Oauth record into a pair of an authenticate flag and that same record. The flag
 * is true only when both Booleans captured at construction are true.
 */
package com.evdaro.app.ui.common.webview;

import com.evdaro.core.authentication.entities.Oauth;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class AuthCheckMapper<T, R> implements Function<Oauth, Pair<Boolean, Oauth>> {
    final Boolean isLoggedIn;
    final Boolean isBanMatch;

    AuthCheckMapper(Boolean isLoggedIn, Boolean isBanMatch) {
        this.isLoggedIn = isLoggedIn;
        this.isBanMatch = isBanMatch;
    }

    @Override
    public final Pair<Boolean, Oauth> apply(final Oauth oauthData) {
        Intrinsics.checkNotNullParameter(oauthData, "it");
        Boolean loggedIn = isLoggedIn;
        Intrinsics.checkNotNullExpressionValue(loggedIn, "isLoggedIn");
        // The flag stays false unless both checks pass. isBanMatch is read and null-checked only
        // when isLoggedIn is true; for example, (true, false) gives (false, oauth).
        boolean isAuthenticate = false;
        if (loggedIn.booleanValue()) {
            Boolean banMatch = isBanMatch;
            Intrinsics.checkNotNullExpressionValue(banMatch, "isBanMatch");
            if (banMatch.booleanValue()) {
                isAuthenticate = true;
            }
        }
        return TuplesKt.to(Boolean.valueOf(isAuthenticate), oauthData);
    }
}
