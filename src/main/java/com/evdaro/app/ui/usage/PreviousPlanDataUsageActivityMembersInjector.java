/*
 * Injects a presenter into a PreviousPlanDataUsageActivity by assigning its presenter field
 * directly, overwriting any earlier value.
 */
package com.evdaro.app.ui.usage;

public final class PreviousPlanDataUsageActivityMembersInjector {

	public static void injectPresenter(final PreviousPlanDataUsageActivity instance, final PreviousPlanDataUsagePresenter presenter)
	{
		instance.presenter = presenter;
	}
}
