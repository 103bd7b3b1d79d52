package com.evdaro.app.ui.account;

import com.evdaro.core.account.entities.DigitalRightsResponse;
import com.evdaro.core.aem.entities.ActionItem;

import d.a.f0.n;
import d.a.m;
import d.a.q;

import java.util.List;

import kotlin.i0.d.k;
import kotlin.w;

// Pairs the loaded action items with the digital rights response they were loaded for.
final class ActionItemsMapper implements n<List<ActionItem>, q<kotlin.q<List<ActionItem>, DigitalRightsResponse>>> {
    /**
     * This is fixed at construction, so every list given to apply is paired with this same
     * response.
     */
    final DigitalRightsResponse response;

    @Override
    public final q<kotlin.q<List<ActionItem>, DigitalRightsResponse>> apply(List<ActionItem> actionItems) {
        k.e(actionItems, "actionItems");
        return m.n(w.a(actionItems, response));
    }

    ActionItemsMapper(DigitalRightsResponse digitalRightsResponse) {
        response = digitalRightsResponse;
    }
}
