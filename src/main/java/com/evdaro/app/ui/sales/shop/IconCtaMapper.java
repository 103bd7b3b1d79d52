package com.evdaro.app.ui.sales.shop;

import android.graphics.drawable.Drawable;

import com.evdaro.core.cta.entities.CTAItem;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Triple;

/**
 * Attaches a loaded icon to the CTA and logged-in flag it was loaded for. When no icon loads, a
 * triple with a null icon is used instead.
 */
final class IconCtaMapper<T, R>
implements Function<Drawable, Triple<? extends CTAItem, ? extends Boolean, ? extends Drawable>> {
    final Pair<CTAItem, Boolean> pair;

    IconCtaMapper(Pair<CTAItem, Boolean> pair) {
        this.pair = pair;
    }

    @Override
    public final Triple<CTAItem, Boolean, Drawable> apply(Drawable icon) {
        CTAItem item = this.pair.getFirst();
        Boolean loggedIn = this.pair.getSecond();
        return new Triple<CTAItem, Boolean, Drawable>(item, loggedIn, icon);
    }
}
