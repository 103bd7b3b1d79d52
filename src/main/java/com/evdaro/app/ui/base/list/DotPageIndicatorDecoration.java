/*
 * Draws a row of page dots centred near the bottom of a RecyclerView whose pages scroll
 * horizontally, with one filled active dot that slides between slots during a scroll.
 * getItemOffsets reserves bottomPadding below every item so the dots have room. onDrawOver paints
 * every dot in the inactive color and then draws the active one over them. The active page is the
 * first fully visible item. While no item is fully visible, the page kept in activePosition is
 * reused, and the scroll direction is worked out from the first partly visible item. All sizes are
 * pixels scaled by the system display density.
 */
package com.evdaro.app.ui.base.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.util.AppLogger;
import com.evdaro.care.R;

import kotlin.jvm.internal.Intrinsics;

public final class DotPageIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read from Resources.getSystem() once, when the class loads, so it reflects the device
     * display rather than any context's configuration.
     */
    private static final float displayDensity;

    static {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        displayDensity = system.getDisplayMetrics().density;
    }

    private final int activeColor;
    private final int inactiveColor;
    private final int bottomPadding;
    private final float dotSize;
    private final float dotSpacing;
    private final AccelerateDecelerateInterpolator interpolator;
    private final Paint paint;
    /**
     * Last page seen fully visible. It is kept between draws so that, during a partial scroll, the
     * active dot still knows which slot it started from.
     */
    private int activePosition;

    public DotPageIndicatorDecoration(Context context, int activeColor, int inactiveColor) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // At density 2 this gives a bottom padding of 32px, a dot 16px wide and a 12px gap, so one
        // dot pitch is 28px.
        bottomPadding = (int) (displayDensity * 16);
        dotSize = displayDensity * 8;
        dotSpacing = displayDensity * 6;
        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        // The color arguments are resource ids; they are turned into color ints once, here.
        this.activeColor = androidx.core.content.ContextCompat.getColor(context, activeColor);
        this.inactiveColor = androidx.core.content.ContextCompat.getColor(context, inactiveColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public /* synthetic */DotPageIndicatorDecoration(
            Context context,
            int activeColor,
            int inactiveColor,
            int defaultsMask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of the mask falls back to R.color.yellow for the active color, and bit 4 falls
        // back to R.color.colorDivider2 for the inactive one.
        this(context, (defaultsMask & 2) != 0 ? R.color.yellow : activeColor, (defaultsMask & 4) != 0 ? R.color.colorDivider2 : inactiveColor);
    }

    private final void drawActiveDot(
            Canvas c,
            float x,
            float centerY,
            int currentPosition,
            float offsetFactor,
            boolean movingBackward) {
        paint.setColor(activeColor);
        // The centre of dot n is the row start plus half a dot plus n pitches. At density 2 with a
        // start of 100, dot 2 sits at 100 + 8 + 56 = 164.
        float dotCenterX = x + dotSize / 2 + (dotSize + dotSpacing) * currentPosition;
        if (offsetFactor == 0f) {
            c.drawCircle(dotCenterX, centerY, dotSize / 2, paint);
        } else {
            // At offsetFactor 1 the dot has moved one dot pitch. At density 2 that is 28px.
            float activeOffset = offsetFactor * (dotSize + dotSpacing);
            // Backward motion shifts the dot left of its slot and forward motion shifts it right.
            float activeCenterX = movingBackward ? dotCenterX - activeOffset
                                                 : dotCenterX + activeOffset;
            c.drawCircle(activeCenterX, centerY, dotSize / 2, paint);
        }
    }

    private final void drawInactiveDots(Canvas c, float x, float centerY, int itemCount) {
        paint.setColor(inactiveColor);
        float itemSpacing = dotSize + dotSpacing;
        float currentX = x + dotSize / 2;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(currentX, centerY, dotSize / 2, paint);
            currentX += itemSpacing;
        }
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the same bottom inset whatever its position, leaving a strip below the
        // items for the dots.
        outRect.bottom = bottomPadding;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(c, parent, state);
        // The cast throws ClassCastException if the RecyclerView's layout manager is not a
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager != null) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int itemCount = adapter != null ? adapter.getItemCount() : 0;
            if (itemCount == 0) {
                return;
            } else {
                // The row is itemCount dots plus itemCount - 1 gaps wide. With 3 items at density
                // 2 that is 48 + 24 = 72px, so on a 1080px wide view the row starts at 504.
                float totalLength = dotSize * itemCount + Math.max(0, itemCount - 1) *
                        dotSpacing;
                float indicatorStartX = (parent.getWidth() - totalLength) / 2.0F;
                // This centres the dots vertically inside the reserved bottom strip.
                float indicatorPosY = parent.getHeight() - (float) bottomPadding / 2;
                this.drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);
                int currentlyActiveIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                boolean movingBackward;
                // findFirstCompletelyVisibleItemPosition returns -1 while a swipe leaves no page
                // fully shown.
                if (currentlyActiveIndex == -1) {
                    // No fully visible page: keep the last known one and note the scroll direction
                    movingBackward = layoutManager.findFirstVisibleItemPosition() < this.activePosition;
                    currentlyActiveIndex = this.activePosition;
                } else {
                    this.activePosition = currentlyActiveIndex;
                    // Forward motion is assumed whenever a page is fully visible.
                    movingBackward = false;
                }

                View activeChild = layoutManager.findViewByPosition(currentlyActiveIndex);
                if (activeChild == null) {
                    AppLogger.logDebug("dev", "activeChild is null, manually adjusting position " + (
                            movingBackward ? "up" : "down"));
                    // If the remembered page has no laid-out view, step one page in the scroll
                    // direction and clamp to 0..itemCount-1. With 5 items, a remembered 4 moving
                    // forward becomes 5 and is clamped back to 4.
                    this.activePosition = movingBackward ? currentlyActiveIndex - 1 :
                                          currentlyActiveIndex + 1;
                    if (this.activePosition < 0) {
                        this.activePosition = 0;
                    } else if (this.activePosition >= itemCount) {
                        this.activePosition = itemCount - 1;
                    }

                    currentlyActiveIndex = this.activePosition;
                    activeChild = layoutManager.findViewByPosition(currentlyActiveIndex);
                }

                // If no view is found even after the adjustment, this frame shows only the
                // inactive dots.
                if (activeChild != null) {
                    int left = activeChild.getLeft();
                    int width = activeChild.getWidth();
                    // The raw fraction is how far the page has slid left, measured in page widths:
                    // a left of -270 on a 1080px page gives 0.25, which the accelerate-decelerate
                    // curve maps to about 0.15.
                    float progress = this.interpolator.getInterpolation(-left / (float) width);
                    this.drawActiveDot(c, indicatorStartX, indicatorPosY, currentlyActiveIndex,
                            progress, movingBackward);
                }
            }
        }
    }
}
