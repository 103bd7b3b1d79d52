package com.evdaro.app.ui.store;

import dagger.MembersInjector;

public final class FindAStoreForPickupActivityInjector implements MembersInjector<FindAStoreForPickupActivity> {
	@Override
	public void injectMembers(FindAStoreForPickupActivity instance) {
		// A new presenter is built for each injection and is not shared between activities.
		injectPresenter(instance, new FindAStorePresenter());
	}

	public static void injectPresenter(FindAStoreForPickupActivity instance,
		FindAStorePresenter presenter) {
		instance.presenter = presenter;
	}
}
