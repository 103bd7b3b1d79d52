/*
 * Adapts a two-argument listener that may be null to the Kotlin Function2 shape the category
 * adapter takes, unboxing the position before forwarding.
 */
package com.evdaro.app.ui.support.adapters;

import com.evdaro.app.ui.base.list.ClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards clicks on the help category grid to the outer listener, if any.
 */
final class SearchViewHolderCallback extends Lambda implements Function2 {

    final Function2 listener;

    SearchViewHolderCallback(Function2 listener) {
        super(2);
        this.listener = listener;
    }

    public final void invokeContent(ClickAction action, int position) {
        Function2 helpcategory = this.listener;
        // When the listener is null, category clicks are dropped without any effect.
        if (helpcategory != null) {
            helpcategory.invoke(action, position);
        }

    }

    @Override
    public Object invoke(Object action, Object position) {
        // The arguments must be a ClickAction and a Number, or the casts throw. The result is
        // always Unit.
        this.invokeContent((ClickAction) action, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
