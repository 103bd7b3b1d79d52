/*
 * Supplies FindAStoreForPickupActivity with its presenter by pulling one from a Provider at
 * injection time and assigning it to the activity's field.
 */
package com.evdaro.app.ui.store;

import dagger.MembersInjector;

public final class FindAStoreForPickupActivityInjector implements MembersInjector<FindAStoreForPickupActivity> {
	/**
	 * The injector keeps this provider, not a presenter, so every injection can ask it again.
	 */
	private final javax.inject.Provider<FindAStorePresenter> presenterProvider;

	public FindAStoreForPickupActivityInjector(javax.inject.Provider<FindAStorePresenter> presenterProvider) {
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(FindAStoreForPickupActivity instance) {
		// The provider builds the presenter for each injection; it is not shared between activities.
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Assigns the field directly and can be called without an injector instance.
	 */
	public static void injectPresenter(FindAStoreForPickupActivity instance,
		FindAStorePresenter presenter) {
		instance.presenter = presenter;
	}
}
