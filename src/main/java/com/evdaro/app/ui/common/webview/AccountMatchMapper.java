/*
 * Pairs a fixed account id with each boolean it receives, so the cookie chain in
 * AuthenticatedWebViewPresenter keeps the id next to the account-match result.
 */
package com.evdaro.app.ui.common.webview;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class AccountMatchMapper<T, R> implements Function<Boolean, Pair<? extends String, ? extends Boolean>> {
    final String accountId;

    AccountMatchMapper(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public final Pair<String, Boolean> apply(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return TuplesKt.to(this.accountId, it);
    }
}
