/*
 * Produces a TelephonyFeaturesInteractor by passing an Android TelephonyManager to
 * RepositoryModule.provideTelephonyFeaturesInteractor. get() resolves the manager from its
 * Provider on every call and delegates to the static provideTelephonyFeaturesInteractor, which
 * throws a NullPointerException if the module returns null.
 */
package app.di.providers;

import android.telephony.TelephonyManager;
import dagger.internal.Preconditions;
import com.evdaro.core.util.telephony.TelephonyFeaturesInteractor;
import javax.inject.Provider;

public final class TelephonyFeaturesInteractorFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<TelephonyManager> provider;

   public TelephonyFeaturesInteractorFactory(RepositoryModule module, Provider<TelephonyManager> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static TelephonyFeaturesInteractorFactory create(RepositoryModule module, Provider<TelephonyManager> provider) {
      return new TelephonyFeaturesInteractorFactory(module, provider);
   }

   /**
    * The parameter named provider is the resolved TelephonyManager itself, not an Provider.
    */
   public static TelephonyFeaturesInteractor provideTelephonyFeaturesInteractor(RepositoryModule instance, TelephonyManager provider) {
      TelephonyFeaturesInteractor interactor = instance.provideTelephonyFeaturesInteractor(provider);
      // A null interactor from the module fails here, with this message, rather than being
      // injected.
      Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
      return interactor;
   }

   @Override
   public TelephonyFeaturesInteractor get() {
      // The manager comes from whatever binding backs this Provider; no interactor is cached in
      // this class.
      return provideTelephonyFeaturesInteractor(this.module, this.provider.get());
   }
}
