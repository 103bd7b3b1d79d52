/*
 * Zero-argument Kotlin lambda that, when invoked, asks the presenter's current view to show one
 * priority-status shop group by its key. The presenter wraps one of these per group in a
 * RunnableAction for the device-type chooser. invoke runs execute and returns Unit, and nothing
 * happens when no view is attached.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.aem.entities.ShopGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PriorityGroupSelectAction
extends Lambda<Unit>
implements Function0<Unit> {
    final ShopGroup group;
    final ShopLandingPresenter presenter;

    PriorityGroupSelectAction(ShopGroup group, ShopLandingPresenter presenter, List choices) {
        super(0);
        this.group = group;
        this.presenter = presenter;
    }

    public final void execute() {
        ShopLandingPresenter.ShopLandingView view = ShopLandingPresenter.access$getView$p(this.presenter);
        if (view != null) {
            view.showShopGroup(this.group.getKey());
        }
    }

    @Override
    public Unit invoke() {
        this.execute();
        return Unit.INSTANCE;
    }
}
