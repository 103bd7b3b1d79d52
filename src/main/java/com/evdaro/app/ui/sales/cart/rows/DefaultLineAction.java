/*
 * A single shared instance serves every LineItemRow whose mask sets bit 128, so no lambda is
 * allocated per row.
 */
package com.evdaro.app.ui.sales.cart.rows;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// No-op default for a line item's icon action.
final class DefaultLineAction extends Lambda<Unit> implements Function2<String, String, Unit> {
    public static final DefaultLineAction INSTANCE = new DefaultLineAction();

    DefaultLineAction() {
        // Passes 2 to Lambda as the arity, matching Function2's two parameters.
        super(2);
    }

    public final void invokeTyped(String description, String legalese) {
    }

    @Override
    public Unit invoke(String description, String legalese) {
        // Returns Unit.INSTANCE because Kotlin callers of a Unit function expect that value.
        invokeTyped(description, legalese);
        return Unit.INSTANCE;
    }
}
