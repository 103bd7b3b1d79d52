package com.evdaro.app.ui.login;

import com.evdaro.core.aem.entities.AEMConfig;

import io.reactivex.functions.Predicate;

/**
 * Lets an AEM config through only when forgot username/password is enabled.
 */
final class ForgotUnpwEnabledFilter<T> implements Predicate<AEMConfig> {
    public static final ForgotUnpwEnabledFilter<?> INSTANCE = new ForgotUnpwEnabledFilter<>();

    @Override
    public final boolean test(AEMConfig it) {
        // Returns the flag as it is. There is no null check, so the config must be non-null.
        return it.getEnableForgotUnpw();
    }
}
