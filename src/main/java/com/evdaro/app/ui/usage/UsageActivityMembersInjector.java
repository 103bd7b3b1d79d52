/*
 * Injects an UnbilledUsagePresenter into a UsageActivity by assigning its presenter field
 * directly.
 */
package com.evdaro.app.ui.usage;

public final class UsageActivityMembersInjector {

	public static void injectPresenter(final UsageActivity instance, final UnbilledUsagePresenter presenter)
	{
		instance.presenter = presenter;
	}
}
