/*
 * Builds a SubscriberSelectionController by pulling a user interactor, an account interactor and a
 * subscriptions interactor from their providers and handing them to
 * AppModule.provideSubscriptionManager. Callers either make an instance through create and call
 * get, which resolves the three providers afresh on each call, or call the static
 * provideAccountFacade with dependencies they already hold.
 */
package com.evdaro.app.di;

import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountFacadeFactory implements Provider<SubscriberSelectionController> {
  private final AppModule component;

  private final Provider<UserInteractor> userInteractor;

  private final Provider<AccountInteractor> accountInteractor;

  private final Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractor;

  public AccountFacadeFactory(AppModule component,
      Provider<UserInteractor> userInteractor,
      Provider<AccountInteractor> accountInteractor,
      Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractor) {
    this.component = component;
    this.userInteractor = userInteractor;
    this.accountInteractor = accountInteractor;
    this.subscriptionsInteractor = subscriptionsInteractor;
  }

  @Override
  public SubscriberSelectionController get() {
    // Java evaluates arguments left to right, so the user, account and subscriptions providers are
    // resolved in that order each time get runs, and nothing is cached here.
    return provideAccountFacade(component, userInteractor.get(), accountInteractor.get(), subscriptionsInteractor.get());
  }

  public static AccountFacadeFactory create(AppModule component,
      Provider<UserInteractor> userInteractor,
      Provider<AccountInteractor> accountInteractor,
      Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractor) {
    return new AccountFacadeFactory(component, userInteractor, accountInteractor, subscriptionsInteractor);
  }

  public static SubscriberSelectionController provideAccountFacade(AppModule component,
      UserInteractor userInteractor, AccountInteractor accountInteractor,
      GetAccountSubscriptionsInteractor subscriptionsInteractor) {
    // A null result from the module method becomes a NullPointerException carrying this message
    // rather than a null controller.
    return Preconditions.checkNotNull(component.provideSubscriptionManager(userInteractor, accountInteractor, subscriptionsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
