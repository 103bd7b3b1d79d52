/*
 * Supplies an Android TelephonyManager made by RepositoryModule.provideTelephonyManager from a
 * Context. get() resolves the Context through its Provider and calls the static
 * provideTelephonyManager, which throws a NullPointerException when the module returns null.
 */
package app.di.providers;

import android.content.Context;
import android.telephony.TelephonyManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TelephonyManagerFactory implements Provider {
   private final RepositoryModule module;
   private final Provider<Context> provider;

   public TelephonyManagerFactory(RepositoryModule module, Provider<Context> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static TelephonyManagerFactory create(RepositoryModule module, Provider<Context> provider) {
      return new TelephonyManagerFactory(module, provider);
   }

   /**
    * The parameter named provider is a Context, not an Provider. It is passed to the module's
    * provideTelephonyManager.
    */
   public static TelephonyManager provideTelephonyManager(RepositoryModule instance, Context provider) {
      TelephonyManager manager = instance.provideTelephonyManager(provider);
      // A null manager therefore stops at creation with this message instead of failing later at
      // first use.
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
      return manager;
   }

   @Override
   public TelephonyManager get() {
      return provideTelephonyManager(this.module, this.provider.get());
   }
}
