/*
 * Predicate that keeps only pairs whose CTA item reports itself valid; the Boolean is not
 * consulted.
 */
package com.evdaro.app.ui.billing

import com.evdaro.core.cta.entities.CTAItem
import io.reactivex.functions.Predicate

internal object CtaValidityFilter : Predicate<Pair<CTAItem, Boolean>> {
    override fun test(it: Pair<CTAItem, Boolean>) = it.first.isValid
}
