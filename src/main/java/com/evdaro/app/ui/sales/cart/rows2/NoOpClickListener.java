/*
 * Shared click callback that checks its view is non-null and returns Unit without doing anything
 * else. CartPlanDelegate installs it on plans that have no services.
 */
package com.evdaro.app.ui.sales.cart.rows2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpClickListener extends Lambda<Unit> implements Function1<View, Unit>
{
    public static final NoOpClickListener INSTANCE;
    
    static {
        INSTANCE = new NoOpClickListener();
    }
    
    NoOpClickListener() {
        // An arity of 1 matches the single View parameter of Function1.
        super(1);
    }
    
    @Override
    public Unit invoke(final View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return Unit.INSTANCE;
    }
}
