package com.evdaro.app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A scroll listener for RecyclerViews that snap to positions, reporting each newly snapped
 * position to an action.
 */
public final class SnapPositionListener extends RecyclerView.OnScrollListener {

    private final SnapHelper snapHelper;
    private final Function1<? super Integer, Unit> action;
    /**
     * -1 means nothing has been reported yet, so the first snapped position always fires.
     */
    private int lastPosition;

    public SnapPositionListener(@NonNull SnapHelper snapHelper,
                                @NonNull Function1<? super Integer, Unit> action) {
        this.snapHelper = snapHelper;
        this.action = action;
        lastPosition = -1;
    }

    /**
     * Returns the position of the view the snap helper snaps to in the given RecyclerView,
     * or -1 if there is none.
     */
    private int findSnapPosition(SnapHelper snapHelper,
                                 RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            View snapView = snapHelper.findSnapView(lm);

            if (snapView != null) {
                return lm.getPosition(snapView);
            }
        }

        // Also returned when there is no layout manager.
        return -1;
    }

    /** Resets the last reported position, so the next snapped position is reported again. */
    public void reset() {
        // After this, the action fires again even if the view snaps to the same position.
        this.lastPosition = -1;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int currentPosition = findSnapPosition(this.snapHelper, recyclerView);
        // onScrolled fires many times during a scroll; this reports each position only once per
        // change, and never reports -1.
        boolean snapped = (this.lastPosition != currentPosition && currentPosition != -1);
        if (snapped) {
            this.action.invoke(currentPosition);
            // Not updated when nothing is snapped, so returning to the previous position is not
            // reported again.
            this.lastPosition = currentPosition;
        }
    }
}
