/*
 * Reduces an account's services to their TEP-enabled flag, used only when the account and
 * subscriber count allow TEP.
 */
package com.evdaro.app.ui.support;

import com.evdaro.core.account.entities.Services;

import io.reactivex.functions.Function;

final class TepEnabledMapper<T, R> implements Function<Services, Boolean> {

    public static final TepEnabledMapper INSTANCE = new TepEnabledMapper();

    @Override
    public final Boolean apply(Services it) {
        return it.isTEPEnabled();
    }

}
