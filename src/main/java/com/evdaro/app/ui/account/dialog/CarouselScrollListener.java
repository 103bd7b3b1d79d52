package com.evdaro.app.ui.account.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** Adjusts list scroll to give an effect like a repeating carousel. */
public final class CarouselScrollListener extends RecyclerView.OnScrollListener {
	/**
	 * Items in one carousel cycle. Must not be zero, because onScrolled takes the first visible
	 * position modulo this value.
	 */
	private final int cycleSize;
	private final LinearLayoutManager layoutManager;

	public CarouselScrollListener(int cycleSize, LinearLayoutManager llm) {
		Intrinsics.checkNotNullParameter(llm, "llm");
		this.cycleSize = cycleSize;
		this.layoutManager = llm;
	}

	@Override
	public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		super.onScrolled(recyclerView, dx, dy);
		// With cycleSize 3, first visible positions 4 and 7 jump back to 1. Position 1 itself is
		// excluded so it never re-scrolls to where it already is.
		int firstVisible = layoutManager.findFirstVisibleItemPosition();
		// once a full cycle has scrolled past, jump back to the same item in the first cycle
		if (firstVisible != 1 && (firstVisible % cycleSize) == 1) {
			layoutManager.scrollToPosition(1);
		}
		// Reaching position 0 jumps to position cycleSize, which is where PromoSection starts the
		// list.
		if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
			layoutManager.scrollToPositionWithOffset(cycleSize, 0);
		}
	}
}
