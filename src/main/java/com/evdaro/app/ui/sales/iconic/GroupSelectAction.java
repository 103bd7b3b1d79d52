/*
 * A no-argument callback that, when invoked, has the presenter's current view select this group's
 * key as the device type. Invoke returns Unit so Kotlin code can use it as a function value.
 */
package com.evdaro.app.ui.sales.iconic;

import com.evdaro.core.aem.entities.ShopGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GroupSelectAction extends Lambda implements Function0 {

	public GroupSelectAction(ShopGroup group, PriorityStatusPresenter2 presenter, List deviceTypeItems) {
		super(0);
		this.group = group;
		this.presenter = presenter;
	}

	final ShopGroup group;
	final PriorityStatusPresenter2 presenter;

	public final void selectGroup() {
		// viewOrNull gives null once no view is attached, and then a late tap does nothing.
		PriorityStatusPresenter2.PriorityStatusView view = PriorityStatusPresenter2.viewOrNull(presenter);
		if (view != null) {
			view.selectDeviceType(group.getKey());
		}
	}

	@Override
	public Object invoke() {
		selectGroup();
		return Unit.INSTANCE;
	}

}
