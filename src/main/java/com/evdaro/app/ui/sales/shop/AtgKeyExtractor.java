/*
 * Turns the selected shop targeter into the list of its ATG keys, one per targeter detail, in the
 * same order. The promotions chain later keeps that order when it reorders offers to match the
 * stored key list. The list is presized to the collection's size, or to 10 when the iterable is
 * not a collection.
 */
package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.sales.entities.promotions.ShopTargeter;
import com.evdaro.core.sales.entities.promotions.TargeterDetails;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class AtgKeyExtractor<T, R>
implements Function<ShopTargeter, List<? extends String>> {
    public static final AtgKeyExtractor f = new AtgKeyExtractor();

    @Override
    public final List<String> apply(ShopTargeter shopTargeter) {
        Iterable<TargeterDetails> shopTargeters = shopTargeter.getShopTargeters();
        ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shopTargeters, 10));
        for (TargeterDetails details : shopTargeters) {
            list.add(details.getAtgKey());
        }
        return list;
    }
}
