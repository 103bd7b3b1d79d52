/*
 * Obtains a FormValidator from an AppModule's provideResourceStringProvider, given a
 * ResourceHelper, and returns it only after checking that it is not null.
 */
package com.evdaro.app.di;

import dagger.internal.Preconditions;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.validation.FormValidator;
import javax.inject.Provider;

public final class ProvidedQueryFactory {
  public static FormValidator proxyProvideResourceStringProvider(AppModule instance,
      ResourceHelper resourceHelper) {
    FormValidator formValidator = instance.provideResourceStringProvider(resourceHelper);
    // A null result ends the call with an exception.
    Preconditions.checkNotNull(formValidator, "Cannot return null from a non-@Nullable @Provides method");
    return formValidator;
  }
}
