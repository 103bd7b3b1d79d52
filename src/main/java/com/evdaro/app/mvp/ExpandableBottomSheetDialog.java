package com.evdaro.app.mvp;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A bottom sheet that opens fully expanded around its content view of type T.
 */
public class ExpandableBottomSheetDialog<T extends View> extends BottomSheetDialog {

    public ExpandableBottomSheetDialog(Context context) {
        this(context, 0);
    }

    /** A theme of 0 or less means the app's bottom sheet theme. */
    public ExpandableBottomSheetDialog(Context context, int theme) {
        super(context, Math.max(theme, 0));
    }

    /** The form with default arguments: bit 2 of defaults set means the default theme. */
    public ExpandableBottomSheetDialog(Context context, int theme, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? 0 : theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
