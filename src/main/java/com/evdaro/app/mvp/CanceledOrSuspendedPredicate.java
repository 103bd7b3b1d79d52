/*
 * Maps an Account to true when its status is "S" or "N"; any other status, including null, yields
 * false.
 */
package com.evdaro.app.mvp;

import com.evdaro.core.account.entities.Account;

final class CanceledOrSuspendedPredicate implements io.reactivex.functions.Function<Account, Boolean> {
    public static final CanceledOrSuspendedPredicate INSTANCE = new CanceledOrSuspendedPredicate();

    @Override
    public final Boolean apply(final Account it) {
        return "S".equals(it.getAccountStatus()) || "N".equals(it.getAccountStatus());
    }
}
