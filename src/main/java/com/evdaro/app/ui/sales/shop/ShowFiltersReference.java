/*
 * Bound Kotlin function reference that forwards a shop group to the presenter's showFilters. Each
 * category item built in loadPageData carries one as its click handler. invoke casts its argument
 * to ShopGroup, calls showFilters through the presenter's static accessor, and returns Unit.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.aem.entities.ShopGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShowFiltersReference
extends FunctionReferenceImpl
implements Function1 {
    ShowFiltersReference(ShopLandingPresenter shopLandingPresenter) {
        // Passes arity 1, the bound presenter as receiver, and the owner class, method name and
        // JVM signature that describe the referenced method.
        super(1, shopLandingPresenter, ShopLandingPresenter.class, "showFilters", "showFilters(Lcom/evdaro/core/aem/entities/ShopGroup;)V", 0);
    }

    @Override
    public Object invoke(Object shopGroup) {
        this.invokeShowFilters((ShopGroup) shopGroup);
        return Unit.INSTANCE;
    }

    public final void invokeShowFilters(ShopGroup shopGroup) {
        ShopLandingPresenter.access$showFilters((ShopLandingPresenter) this.receiver, shopGroup);
    }
}
