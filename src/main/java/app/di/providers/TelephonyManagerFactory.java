package app.di.providers;

import android.content.Context;
import android.telephony.TelephonyManager;
import dagger.internal.Preconditions;
import e.a.a_2;

public final class TelephonyManagerFactory implements a_2 {
   private final RepositoryModule module;
   private final a_2<Context> provider;

   public TelephonyManagerFactory(RepositoryModule module, a_2<Context> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static TelephonyManagerFactory create(RepositoryModule module, a_2<Context> provider) {
      return new TelephonyManagerFactory(module, provider);
   }

   /**
    * The parameter named provider is a Context, not an a_2. It is passed to the module's
    * provideTelephonyManager.
    */
   public static TelephonyManager provideTelephonyManager(RepositoryModule instance, Context provider) {
      TelephonyManager manager = instance.provideTelephonyManager(provider);
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
      return manager;
   }

   @Override
   public TelephonyManager get() {
      // The Context is looked up on every call and not stored.
      return provideTelephonyManager(this.module, this.provider.get());
   }
}
