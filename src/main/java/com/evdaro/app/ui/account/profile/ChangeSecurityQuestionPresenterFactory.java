/*
 * Supplies presenters for injection. get() builds a new ChangePinPresenter from the
 * account-subscriptions interactor, then hands eighteen more dependencies to PresenterInjector
 * setters one at a time before returning it. The constructor only stores the nineteen providers,
 * so none is asked for a value until get() runs, and each is asked exactly once per get() call.
 * create is a static shortcut for the constructor, and newInstance builds the bare presenter that
 * get() then completes.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.mvp.PresenterInjector;
import com.evdaro.app.resources.PlatformHelper;
import com.evdaro.app.resources.ResourceHelper;
import com.evdaro.app.ui.login.LoginPresenter;
import com.evdaro.app.util.SubscriberSelectionController;
import com.evdaro.core.account.usecases.AccountInteractor;
import com.evdaro.core.account.usecases.GetAccountSubscriptionsInteractor;
import com.evdaro.core.aem.usecases.BottomNavigationInteractor;
import com.evdaro.core.aem.usecases.GetConfigInteractor;
import com.evdaro.core.authentication.usecases.LoginInteractor;
import com.evdaro.core.authentication.usecases.UserInteractor;
import com.evdaro.core.chat.usecases.ChatEngagementInteractor;
import com.evdaro.core.chat.usecases.Datapass2IEInteractor;
import com.evdaro.core.sales.usecases.CartInteractor;
import com.evdaro.core.sales.usecases.LookupDevicesInteractor;
import com.evdaro.core.support.usecases.SupportEligibilityInteractor;
import javax.inject.Provider;

public final class ChangeSecurityQuestionPresenterFactory implements Provider<ChangePinPresenter>
{
	/**
	 * Its value becomes the presenter's constructor argument; it is the only provider not passed
	 * to a PresenterInjector setter.
	 */
	private final Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider;

	/**
	 * Its value goes to setDeviceNotifier in get().
	 */
	private final Provider<PlatformHelper> sessionManagerProvider;

	/**
	 * Its value goes to setConfigProvider in get().
	 */
	private final Provider<AnalyticsTracker> analyticsTrackerProvider;

	private final Provider<LoginInteractor> loginInteractorProvider;

	private final Provider<UserInteractor> userInteractorProvider;

	private final Provider<CartInteractor> cartInteractorProvider;

	private final Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider;

	/**
	 * Its value goes to setPresentationHelper in get().
	 */
	private final Provider<ResourceHelper> settingsProvider;

	/**
	 * Its value goes to setSessionStore in get().
	 */
	private final Provider<app.events.bus.EventBus> authProvider;

	/**
	 * Its value goes to setAnalyticsTracker in get().
	 */
	private final Provider<app.network.RequestHeaders> tracerProvider;

	private final Provider<AccountInteractor> accountInteractorProvider;

	private final Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider;

	private final Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider;

	/**
	 * Its value goes to setLoginCallbacks in get().
	 */
	private final Provider<LoginPresenter> loginNavigatorProvider;

	/**
	 * Its value goes to setNavigator in get().
	 */
	private final Provider<SubscriberSelectionController> resourceProvider;

	private final Provider<ChatEngagementInteractor> chatEngagementInteractorProvider;

	private final Provider<Datapass2IEInteractor> datapassInteractorProvider;

	/**
	 * Has the same type as accountSubscriptionsProvider but is a separate provider, used after
	 * construction by setAccountSubscriptionsInteractor.
	 */
	private final Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider;

	private final Provider<GetConfigInteractor> getConfigInteractorProvider;

	/**
	 * Only stores the providers. No argument is null-checked, so a null provider surfaces as a
	 * NullPointerException when get() calls it.
	 */
	public ChangeSecurityQuestionPresenterFactory(
			Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
			Provider<PlatformHelper> sessionManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<LoginInteractor> loginInteractorProvider,
			Provider<UserInteractor> userInteractorProvider,
			Provider<CartInteractor> cartInteractorProvider,
			Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
			Provider<ResourceHelper> settingsProvider,
			Provider<app.events.bus.EventBus> authProvider,
			Provider<app.network.RequestHeaders> tracerProvider,
			Provider<AccountInteractor> accountInteractorProvider,
			Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
			Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
			Provider<LoginPresenter> loginNavigatorProvider,
			Provider<SubscriberSelectionController> resourceProvider,
			Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
			Provider<Datapass2IEInteractor> datapassInteractorProvider,
			Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider,
			Provider<GetConfigInteractor> getConfigInteractorProvider)
	{
		this.accountSubscriptionsProvider = accountSubscriptionsProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.loginInteractorProvider = loginInteractorProvider;
		this.userInteractorProvider = userInteractorProvider;
		this.cartInteractorProvider = cartInteractorProvider;
		this.lookupDevicesInteractorProvider = lookupDevicesInteractorProvider;
		this.settingsProvider = settingsProvider;
		this.authProvider = authProvider;
		this.tracerProvider = tracerProvider;
		this.accountInteractorProvider = accountInteractorProvider;
		this.supportEligibilityInteractorProvider = supportEligibilityInteractorProvider;
		this.bottomNavigationInteractorProvider = bottomNavigationInteractorProvider;
		this.loginNavigatorProvider = loginNavigatorProvider;
		this.resourceProvider = resourceProvider;
		this.chatEngagementInteractorProvider = chatEngagementInteractorProvider;
		this.datapassInteractorProvider = datapassInteractorProvider;
		this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
		this.getConfigInteractorProvider = getConfigInteractorProvider;
	}

	/**
	 * Takes the same nineteen providers in the same order as the constructor. The two
	 * GetAccountSubscriptionsInteractor providers, first and eighteenth, share a type, so a caller
	 * that swaps them still compiles but changes which one builds the presenter.
	 */
	public static ChangeSecurityQuestionPresenterFactory create(
			Provider<GetAccountSubscriptionsInteractor> accountSubscriptionsProvider,
			Provider<PlatformHelper> sessionManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<LoginInteractor> loginInteractorProvider,
			Provider<UserInteractor> userInteractorProvider,
			Provider<CartInteractor> cartInteractorProvider,
			Provider<LookupDevicesInteractor> lookupDevicesInteractorProvider,
			Provider<ResourceHelper> settingsProvider,
			Provider<app.events.bus.EventBus> authProvider,
			Provider<app.network.RequestHeaders> tracerProvider,
			Provider<AccountInteractor> accountInteractorProvider,
			Provider<SupportEligibilityInteractor> supportEligibilityInteractorProvider,
			Provider<BottomNavigationInteractor> bottomNavigationInteractorProvider,
			Provider<LoginPresenter> loginNavigatorProvider,
			Provider<SubscriberSelectionController> resourceProvider,
			Provider<ChatEngagementInteractor> chatEngagementInteractorProvider,
			Provider<Datapass2IEInteractor> datapassInteractorProvider,
			Provider<GetAccountSubscriptionsInteractor> subscriptionsInteractorProvider,
			Provider<GetConfigInteractor> getConfigInteractorProvider)
	{
		// Arguments are forwarded by position, so their order here must match the constructor's
		// parameter list exactly.
		return new ChangeSecurityQuestionPresenterFactory(accountSubscriptionsProvider, sessionManagerProvider,
				analyticsTrackerProvider, loginInteractorProvider, userInteractorProvider, cartInteractorProvider,
				lookupDevicesInteractorProvider, settingsProvider, authProvider, tracerProvider,
				accountInteractorProvider, supportEligibilityInteractorProvider, bottomNavigationInteractorProvider,
				loginNavigatorProvider, resourceProvider, chatEngagementInteractorProvider,
				datapassInteractorProvider, subscriptionsInteractorProvider, getConfigInteractorProvider);
	}

	/**
	 * Yields a presenter with only its constructor dependency; none of the PresenterInjector
	 * setters have been applied to it yet.
	 */
	public static ChangePinPresenter newInstance(GetAccountSubscriptionsInteractor interactor)
	{
		return new ChangePinPresenter(interactor);
	}

	/**
	 * Each call returns a new presenter; whether the injected dependencies are shared between
	 * calls depends on what each provider returns.
	 */
	@Override
	public ChangePinPresenter get()
	{
		ChangePinPresenter changeProfileSecurityQuestionActivityPresenter = newInstance(
				accountSubscriptionsProvider.get());
		// The setters run in a fixed order, each taking one value from its provider's get(); if a
		// provider throws, the partly built presenter is never returned.
		PresenterInjector.setDeviceNotifier(changeProfileSecurityQuestionActivityPresenter,
				sessionManagerProvider.get());
		PresenterInjector.setConfigProvider(changeProfileSecurityQuestionActivityPresenter,
				analyticsTrackerProvider.get());
		PresenterInjector.setLoginInteractor(changeProfileSecurityQuestionActivityPresenter,
				loginInteractorProvider.get());
		PresenterInjector.setUserInteractor(changeProfileSecurityQuestionActivityPresenter,
				userInteractorProvider.get());
		PresenterInjector.setCartInteractor(changeProfileSecurityQuestionActivityPresenter,
				cartInteractorProvider.get());
		PresenterInjector.setLookupDevicesInteractor(changeProfileSecurityQuestionActivityPresenter,
				lookupDevicesInteractorProvider.get());
		PresenterInjector.setPresentationHelper(changeProfileSecurityQuestionActivityPresenter,
				settingsProvider.get());
		PresenterInjector.setSessionStore(changeProfileSecurityQuestionActivityPresenter, authProvider.get());
		PresenterInjector.setAnalyticsTracker(changeProfileSecurityQuestionActivityPresenter, tracerProvider.get());
		PresenterInjector.setAccountInteractor(changeProfileSecurityQuestionActivityPresenter,
				accountInteractorProvider.get());
		PresenterInjector.setSupportEligibilityInteractor(changeProfileSecurityQuestionActivityPresenter,
				supportEligibilityInteractorProvider.get());
		PresenterInjector.setBottomNavigationInteractor(changeProfileSecurityQuestionActivityPresenter,
				bottomNavigationInteractorProvider.get());
		PresenterInjector.setLoginCallbacks(changeProfileSecurityQuestionActivityPresenter,
				loginNavigatorProvider.get());
		PresenterInjector.setNavigator(changeProfileSecurityQuestionActivityPresenter, resourceProvider.get());
		PresenterInjector.setChatEngagementInteractor(changeProfileSecurityQuestionActivityPresenter,
				chatEngagementInteractorProvider.get());
		PresenterInjector.setDatapassInteractor(changeProfileSecurityQuestionActivityPresenter,
				datapassInteractorProvider.get());
		// This second subscriptions interactor is applied after the presenter was already
		// constructed with the value from accountSubscriptionsProvider.
		PresenterInjector.setAccountSubscriptionsInteractor(changeProfileSecurityQuestionActivityPresenter,
				subscriptionsInteractorProvider.get());
		PresenterInjector.setConfigInteractor(changeProfileSecurityQuestionActivityPresenter,
				getConfigInteractorProvider.get());
		// By this point eighteen setters have run on top of the constructor argument.
		return changeProfileSecurityQuestionActivityPresenter;
	}
}
