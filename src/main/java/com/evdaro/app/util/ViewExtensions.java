package com.evdaro.app.util;

import android.view.View;

import kotlin.a0;
import kotlin.i0.c.l;
import kotlin.i0.d.k;
import kotlin.i0.d.m;

public final class ViewExtensions {
    /**
     * Replaces any click listener already set on the view. The wrapper only forwards the View to
     * listener; any filtering of taps is up to ThrottledClickListener.
     */
    public static final void setSingleOnClickListener(View $this$setSingleOnClickListener, final l<? super View, a0> listener) {
        k.e($this$setSingleOnClickListener, "$this$setSingleOnClickListener");
        k.e(listener, "listener");
        final class ViewClickLambda extends m implements l {
            ViewClickLambda() {
                super(1);
            }
            public final void accept(View it) {
                k.e(it, "it");
                listener.invoke(it);
            }

            @Override
            public Object invoke(Object o) {
                accept((View) o);
                return a0.a;
            }
        }
        $this$setSingleOnClickListener.setOnClickListener(new ThrottledClickListener(new ViewClickLambda()));
    }
}
