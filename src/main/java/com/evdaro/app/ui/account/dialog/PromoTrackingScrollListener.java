/*
 * Scroll listener that reports a promo offer once scrolling stops. On each change to the idle
 * state it asks the layout manager for the first completely visible position and looks up that
 * adapter item. It passes the item to the tracking function only when it is a ShopItem, and logs
 * the position and key along the way. Nothing is deduplicated, so every settle on an offer reports
 * it again.
 */
package com.evdaro.app.ui.account.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.ui.base.list.ListAdapter;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.shop.model.ShopItem;
import com.evdaro.app.util.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** Tracks an offer becoming fully visible when the user scrolls. */
public final class PromoTrackingScrollListener extends RecyclerView.OnScrollListener {
	private final ListAdapter<ListItem> adapter;
	private final LinearLayoutManager layoutManager;
	private final Function1<ShopItem, Unit> trackingFunction;

	public PromoTrackingScrollListener(@NotNull LinearLayoutManager llm,
	                                   @NotNull ListAdapter<ListItem> adapter,
	                                   @NotNull Function1<? super ShopItem, Unit> trackingFunction) {
		Intrinsics.checkNotNullParameter(llm, "llm");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(trackingFunction, "trackingFunction");
		this.layoutManager = llm;
		this.adapter = adapter;
		this.trackingFunction = (Function1<ShopItem, Unit>) trackingFunction;
	}

	private final ShopItem findFullyVisibleOffer() {
		ShopItem shopItem = null;
		int firstCompletelyVisibleItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
		// -1 means no item is fully on screen, for example when the list stops between two wide
		// cards, so nothing is tracked.
		if (firstCompletelyVisibleItemPosition != -1) {
			AppLogger.logDebug("promolist", Intrinsics.stringPlus("scroll idle pos=", Integer.valueOf(firstCompletelyVisibleItemPosition)));
			ListItem item = this.adapter.getItem(firstCompletelyVisibleItemPosition);
			if (item instanceof ShopItem) {
				shopItem = (ShopItem) item;
			}
			AppLogger.logDebug("promolist", Intrinsics.stringPlus("scroll idle item=", shopItem != null ? shopItem.getKey() : null));
		} else {
			AppLogger.logDebug("promolist", "no fully visible item");
		}
		return shopItem;
	}

	@Override
	public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		// 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling states are ignored, so an
		// offer is reported only where the scroll comes to rest.
		if (newState == 0) {
			ShopItem offer = findFullyVisibleOffer();
			if (offer != null) {
				this.trackingFunction.invoke(offer);
			}
		}
	}
}
