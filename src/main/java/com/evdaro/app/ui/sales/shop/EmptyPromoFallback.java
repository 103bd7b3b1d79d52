/*
 * Error fallback for the promotions chain. Any throwable is replaced by an empty list of shop
 * items, so a promotion failure leaves the page loading without offers.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.app.ui.sales.shop.model.ShopItem;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class EmptyPromoFallback<T, R>
implements Function<Throwable, List<? extends ShopItem>> {
    public static final EmptyPromoFallback f = new EmptyPromoFallback();

    @Override
    public final List<ShopItem> apply(Throwable it) {
        return CollectionsKt.emptyList();
    }
}
