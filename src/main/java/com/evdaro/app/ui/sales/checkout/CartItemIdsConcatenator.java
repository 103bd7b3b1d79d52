/*
 * Builds one string from a cart: the device item id of each package, with duplicates dropped in
 * first-seen order and the ids joined by a bar.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Cart;
import com.evdaro.core.sales.entities.CartPackage;

import java.util.LinkedHashSet;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class CartItemIdsConcatenator<T, R> implements Function<Cart, String> {
    public static final CartItemIdsConcatenator INSTANCE = new CartItemIdsConcatenator<>();

    @Override // io.reactivex.functions.Function
    public final String apply(Cart cart) {
        // LinkedHashSet keeps first-seen order and drops repeats.
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        List<CartPackage> packages = cart.getPackages();
        int i = 0;
        // A null package list leaves the set empty, so the result is an empty string.
        if (packages != null) {
            for (CartPackage cartPackage : packages) {
                List<CartPackage.SubPackage> subpackages = cartPackage.getSubpackages();
                CartPackage.SubPackage subPackage;
                CartPackage.SubPackage.Device device;
                String itemId;
                // Only the first subpackage's device is taken for each package
                if (subpackages != null && (subPackage = subpackages.get(0)) != null && (device = subPackage.getDevice()) != null) {
                    itemId = device.getItemId();
                } else {
                    itemId = null;
                }
                // A package whose first subpackage, device or item id is null reaches here with
                // null, which throws.
                Intrinsics.checkNotNull(itemId);
                linkedHashSet.add(itemId);
            }
        }
        // Joins the distinct item ids with '|'
        String joinedIds = "";
        for (String itemId : linkedHashSet) {
            joinedIds = joinedIds + itemId;
            i++;
            // i counts the ids written so far, so the bar goes only between ids; e.g. {a,b,c}
            // gives a|b|c.
            if (i < linkedHashSet.size()) {
                joinedIds = joinedIds + "|";
            }
        }
        return joinedIds;
    }
}
