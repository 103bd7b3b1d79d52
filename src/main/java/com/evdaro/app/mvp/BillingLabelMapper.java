/*
 * Maps the (role allowed, ATST supported) pair from getBillingLabel to a label: "billing" only
 * when both flags are true, otherwise "express billing"; for example, (true, false) gives "express
 * billing".
 */
package com.evdaro.app.mvp;

import kotlin.Pair;

final class BillingLabelMapper implements io.reactivex.functions.Function<Pair<Boolean, Boolean>, String> {
    public static final BillingLabelMapper INSTANCE = new BillingLabelMapper();

    @Override
    public final String apply(final Pair<Boolean, Boolean> roleAndSupportedAtSt) {
        String label;
        boolean supportedAtSt = roleAndSupportedAtSt.getSecond().booleanValue();
        boolean roleAllowed = roleAndSupportedAtSt.getFirst().booleanValue();
        if (supportedAtSt && roleAllowed) {
            label = "billing";
        } else {
            label = "express billing";
        }

        return label;
    }
}
