package com.evdaro.app.ui.account;

import android.graphics.drawable.Drawable;

import com.evdaro.core.aem.entities.ActionItem;

import d.a.f0.n;

import kotlin.i0.d.k;
import kotlin.q;
import kotlin.w;

/**
 * Pairs each downloaded drawable with the item it was requested for, so each icon stays tied to
 * its item.
 */
final class IconPairMapper<T, R> implements n<Drawable, q<? extends ActionItem, ? extends Drawable>> {
    final ActionItem $actionItem;

    IconPairMapper(ActionItem actionItem) {
        super();
        this.$actionItem = actionItem;
    }

    @Override
    public final q<ActionItem, Drawable> apply(Drawable it) {
        k.e(it, "it");
        return w.a($actionItem, it);
    }
}
