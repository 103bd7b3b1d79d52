/*
 * Maps a list of carts to its first element for use in an RxJava map step, with one shared
 * INSTANCE serving all callers.
 */
package com.evdaro.app.ui.sales.checkout;

import com.evdaro.core.sales.entities.Cart;

import io.reactivex.functions.Function;

import java.util.List;

// Picks the first cart of the response
final class FirstCartSelector<T, R> implements Function {
    public static final FirstCartSelector INSTANCE = new FirstCartSelector();

    public final Cart apply(List<Cart> res) {
        // On an empty list get(0) throws, which fails the stream.
        return res.get(0);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
