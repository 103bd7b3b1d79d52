package com.evdaro.app.ui.common.webview;

import d.a.f0.n;

import kotlin.i0.d.k;
import kotlin.q;
import kotlin.w;

/**
 * Pairs the captured account id with the match flag, in that order, for the OAuth step.
 */
final class AccountMatchMapper<T, R> implements n<Boolean, q<? extends String, ? extends Boolean>> {
    final String $accountId;

    AccountMatchMapper(String str) {
        this.$accountId = str;
    }

    @Override
    public final q<String, Boolean> apply(Boolean it) {
        k.e(it, "it");
        return w.a(this.$accountId, it);
    }
}
