/*
 * Chooses, from all targeters returned for the shop, the first whose name equals the shop carousel
 * path. When none matches it throws NoSuchElementException. In the promotions chain, the trailing
 * error fallback turns that exception into an empty promotion list, so the page still loads.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.sales.entities.promotions.ShopTargeter;
import com.evdaro.core.sales.entities.promotions.TargetersForShop;

import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

final class CarouselTargeterSelector<T, R>
implements Function<TargetersForShop, ShopTargeter> {
    public static final CarouselTargeterSelector f = new CarouselTargeterSelector();

    @Override
    public final ShopTargeter apply(TargetersForShop allTargeters) {
        for (ShopTargeter targeter : allTargeters.getTargeters()) {
            if (Intrinsics.areEqual(targeter.getName(), "/SprintApp/ShopApp/Browse/ShopCarousel")) {
                return targeter;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
