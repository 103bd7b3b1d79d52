/*
 * Extension-style helpers for Android views: click binding under several names, expand and
 * collapse through ViewTextHelper, and animated visibility through ViewAnimations.
 * setSingleOnClickListener and setDebouncedClickListener install a ThrottledClickListener around
 * the listener. setOnClick, onClick, setOnClickListener, setClickAction and bindClick all hand the
 * listener unchanged to ClickExtensionsKt.onClick.
 */
package com.evdaro.app.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensions {
    public static final void setSingleOnClickListener(View $this$setSingleOnClickListener, final Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter($this$setSingleOnClickListener, "$this$setSingleOnClickListener");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Adapts the typed listener to the raw one-argument function type that
        // ThrottledClickListener receives; invoke casts its argument to View, calls the listener
        // and returns Unit.
        final class ViewClickLambda extends Lambda implements Function1 {
            ViewClickLambda() {
                super(1);
            }
            public final void accept(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                listener.invoke(it);
            }

            @Override
            public Object invoke(Object o) {
                accept((View) o);
                return Unit.INSTANCE;
            }
        }
        // Replaces any listener already set on the view, since a View holds a single
        // OnClickListener.
        $this$setSingleOnClickListener.setOnClickListener(new ThrottledClickListener(new ViewClickLambda()));
    }

    public static final void expand(View view) {
        ViewTextHelper.INSTANCE.expand(view);
    }

    public static final void collapse(View view) {
        ViewTextHelper.INSTANCE.collapse(view);
    }

    /** Fades the view in, or out and hides it. */
    public static final void fadeVisibility(View view, boolean visible) {
        ViewAnimations.INSTANCE.setVisibleAnimated(view, visible);
    }

    /** Runs the listener on every click of the view. */
    public static final void setOnClick(View view, final Function1<? super View, Unit> listener) {
        ClickExtensionsKt.onClick(view, listener);
    }

    /** The same, under the names the list rows and layouts call it by. */
    public static final void onClick(View view, final Function1<? super View, Unit> listener) {
        ClickExtensionsKt.onClick(view, listener);
    }

    public static final void setOnClickListener(View view, final Function1<? super View, Unit> listener) {
        ClickExtensionsKt.onClick(view, listener);
    }

    public static final void setClickAction(View view, final Function1<? super View, Unit> listener) {
        ClickExtensionsKt.onClick(view, listener);
    }

    public static final void bindClick(View view, final Function1<? super View, Unit> listener) {
        ClickExtensionsKt.onClick(view, listener);
    }

    /** Drops a click that follows the previous one too closely. */
    public static final void setDebouncedClickListener(View view, final Function1<? super View, Unit> listener) {
        setSingleOnClickListener(view, listener);
    }
}
