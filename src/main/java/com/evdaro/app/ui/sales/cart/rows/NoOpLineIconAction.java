/*
 * Supplies the shared default for DisclaimerRow's icon action. Its invoke casts both arguments to
 * String, checks that neither is null and returns Unit.INSTANCE.
 */
package com.evdaro.app.ui.sales.cart.rows;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Default line icon action; only checks its arguments and does nothing else.
final class NoOpLineIconAction extends Lambda implements Function2 {
    public static final NoOpLineIconAction INSTANCE = new NoOpLineIconAction();

    NoOpLineIconAction() {
        // The 2 passed to Lambda is the function's arity.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object description, Object legalese) {
        // A non-String argument fails at this cast with a ClassCastException.
        accept((String) description, (String) legalese);
        return Unit.INSTANCE;
    }

    public final void accept(String description, String legalese) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(legalese, "legalese");
    }
}
