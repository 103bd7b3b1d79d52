package com.evdaro.app.ui.sales.shop;

import com.evdaro.core.cta.entities.CTAItem;

import io.reactivex.functions.Predicate;

import kotlin.Pair;

/**
 * Passes only pairs whose CTA is valid; the logged-in flag is not checked.
 */
final class ValidCtaFilter
implements Predicate<Pair<CTAItem, Boolean>> {
    public static final ValidCtaFilter f = new ValidCtaFilter();

    @Override
    public final boolean test(Pair<CTAItem, Boolean> pair) {
        return pair.getFirst().isValid();
    }
}
