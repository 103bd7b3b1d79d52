/*
 * Turns one digital rights response into an RxJava flatMap step that tags each action item list it
 * gets with that response, so a later step can read both together.
 */
package com.evdaro.app.ui.account;

import com.evdaro.core.account.entities.DigitalRightsResponse;
import com.evdaro.core.aem.entities.ActionItem;

import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

// Pairs the loaded action items with the digital rights response they were loaded for.
final class ActionItemsMapper implements Function<List<ActionItem>, MaybeSource<kotlin.Pair<List<ActionItem>, DigitalRightsResponse>>> {
    final DigitalRightsResponse response;

    @Override
    public final MaybeSource<kotlin.Pair<List<ActionItem>, DigitalRightsResponse>> apply(List<ActionItem> actionItems) {
        Intrinsics.checkNotNullParameter(actionItems, "actionItems");
        // This always emits exactly one pair and never completes empty, so even an empty item list
        // still travels on with its response.
        return Maybe.just(TuplesKt.to(actionItems, response));
    }

    ActionItemsMapper(DigitalRightsResponse digitalRightsResponse) {
        response = digitalRightsResponse;
    }
}
