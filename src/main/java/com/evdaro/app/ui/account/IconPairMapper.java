/*
 * Maps a downloaded Drawable to a Pair of the captured action item and that drawable;
 * FeaturedServiceHelper.loadIcon uses it. A null drawable fails the not-null check and throws
 * instead of producing a pair.
 */
package com.evdaro.app.ui.account;

import android.graphics.drawable.Drawable;

import com.evdaro.core.aem.entities.ActionItem;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

final class IconPairMapper<T, R> implements Function<Drawable, Pair<? extends ActionItem, ? extends Drawable>> {
    final ActionItem $actionItem;

    IconPairMapper(ActionItem actionItem) {
        super();
        this.$actionItem = actionItem;
    }

    @Override
    public final Pair<ActionItem, Drawable> apply(Drawable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return TuplesKt.to($actionItem, it);
    }
}
