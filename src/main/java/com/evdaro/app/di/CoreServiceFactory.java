/*
 * Supplies the FingerprintManagerCompat that AppModule.provideFingerprintManager returns and needs
 * no other dependency. get() just delegates to the static provideCoreService.
 */
package com.evdaro.app.di;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreServiceFactory implements Provider {
    private final AppModule module;

    public CoreServiceFactory(AppModule module) {
        this.module = module;
    }

    public static CoreServiceFactory create(AppModule module) {
        return new CoreServiceFactory(module);
    }

    public static FingerprintManagerCompat provideCoreService(AppModule module) {
        // Throws NullPointerException with this message if the module yields null.
        return Preconditions.checkNotNull(module.provideFingerprintManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FingerprintManagerCompat get() {
        return provideCoreService(module);
    }

}
