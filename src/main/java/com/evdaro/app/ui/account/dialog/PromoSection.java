/*
 * Drives a collapsible promotions block inside a bottom sheet: a header row with a title and a
 * count, above a horizontal carousel of promo items. showSection sets the texts, binds the list
 * through bindPromos, and installs a header click that toggles between expanded and collapsed with
 * a short animated transition, saving the choice in shared preferences under list_expanded. On
 * later calls that saved choice overrides the caller's shouldExpand flag. An offer-seen analytics
 * event goes out for the first item on the first expand and, for more than one item, for each
 * ShopItem that settles fully visible after a scroll.
 */
package com.evdaro.app.ui.account.dialog;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.ui.sales.shop.listing.PromoCarouselAdapter;
import com.evdaro.app.ui.sales.shop.model.ShopItem;
import com.evdaro.care.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PromoSection {
	private final ViewGroup bottomSheet;
	private final AnalyticsTracker analytics;
	private final String pageName;
	private final String subsection;
	private final SharedPreferences prefs;
	private final PromoCarouselAdapter adapter;
	private final androidx.recyclerview.widget.LinearSnapHelper snapHelper;
	private final LinearLayoutManager layoutManager;
	private final Transition transition;
	/**
	 * True until the list is first shown expanded; it limits tracking of the first item to once
	 * per instance.
	 */
	private boolean firstExpand;
	private final LinearLayout headerView;
	private final TextView countView;
	private final TextView titleView;
	private final RecyclerView promoList;
	/**
	 * Mirrors whether the list is visible, so the header click knows which way to toggle.
	 */
	private boolean expanded;

	public PromoSection(@NotNull Context context, @NotNull ViewGroup bottomsheet,
	                    @NotNull AnalyticsTracker analytics, @NotNull String analyticsPageName,
	                    @NotNull String analyticsSubsection, @NotNull SharedPreferences sharedPreferences) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(bottomsheet, "bottomsheet");
		Intrinsics.checkNotNullParameter(analytics, "analytics");
		Intrinsics.checkNotNullParameter(analyticsPageName, "analyticsPageName");
		Intrinsics.checkNotNullParameter(analyticsSubsection, "analyticsSubsection");
		Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
		this.bottomSheet = bottomsheet;
		this.analytics = analytics;
		this.pageName = analyticsPageName;
		this.subsection = analyticsSubsection;
		this.prefs = sharedPreferences;
		this.adapter = new PromoCarouselAdapter();
		this.snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
		// Orientation 0 is horizontal and not reversed, giving a side-scrolling carousel.
		this.layoutManager = new LinearLayoutManager(context, 0, false);
		// A 150 ms animation for the expand and collapse layout change.
		this.transition = new AutoTransition().setDuration(150L);
		this.firstExpand = true;

		View headersView = this.bottomSheet.findViewById(R.id.promoHeaders);
		Intrinsics.checkNotNullExpressionValue(headersView, "bottomsheet.findViewById(R.id.promoHeaders)");
		this.headerView = (LinearLayout) headersView;
		View countTextView = this.bottomSheet.findViewById(R.id.promoCount);
		Intrinsics.checkNotNullExpressionValue(countTextView, "bottomsheet.findViewById(R.id.promoCount)");
		this.countView = (TextView) countTextView;
		View titleTextView = this.bottomSheet.findViewById(com.qualtrics.R.id.title);
		Intrinsics.checkNotNullExpressionValue(titleTextView, "bottomsheet.findViewById(R.id.title)");
		this.titleView = (TextView) titleTextView;
		View listView = this.bottomSheet.findViewById(R.id.promoList);
		Intrinsics.checkNotNullExpressionValue(listView, "bottomsheet.findViewById(R.id.promoList)");
		this.promoList = (RecyclerView) listView;
	}

	private final void showCollapsed() {
		this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_carrot_up, 0);
		this.promoList.setVisibility(View.GONE);
		this.expanded = false;
	}

	private final void showExpanded() {
		this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_carrot_down, 0);
		this.promoList.setVisibility(View.VISIBLE);
		if (this.firstExpand) {
			// Only a ShopItem at adapter position 0 is tracked, and other item types are skipped.
			// firstExpand is cleared either way, so the first-expand event is never attempted
			// again.
			ListItem item = this.adapter.getItem(0);
			ShopItem shopItem = item instanceof ShopItem ? (ShopItem) item : null;
			if (shopItem != null) {
				trackNbaOfferSeen(shopItem);
			}
			this.firstExpand = false;
		}
		this.expanded = true;
	}

	private final String readExpandedState() {
		// An empty string means no stored choice, and in that case the caller's shouldExpand
		// decides; a null from the store is treated the same way.
		String string = this.prefs.getString("list_expanded", "");
		return string == null ? "" : string;
	}

	private final void bindPromos(List<? extends ListItem> items, boolean shouldExpand) {
		this.promoList.setAdapter(this.adapter);
		this.promoList.setLayoutManager(this.layoutManager);
		// Listeners from an earlier call are removed, and the snap helper is detached and
		// reattached, so calling showSection again does not stack listeners; the snap helper's
		// attach fails if another fling listener is still set.
		this.promoList.setOnFlingListener(null);
		this.promoList.clearOnScrollListeners();
		this.snapHelper.attachToRecyclerView(null);
		this.snapHelper.attachToRecyclerView(this.promoList);
		// A single item gets no carousel behaviour: no wrap-around, no scroll tracking and no
		// initial scroll.
		if (items.size() > 1) {
			// The cycle length is the item count.
			this.promoList.addOnScrollListener(new CarouselScrollListener(items.size(), this.layoutManager));
			final class OfferTrackingFunction extends Lambda implements Function1 {
				OfferTrackingFunction() {
					super(1);
				}

				public final void track(@NotNull ShopItem it) {
					Intrinsics.checkNotNullParameter(it, "it");
					trackNbaOfferSeen(it);
				}

				@Override
				public Object invoke(Object o1) {
					track((ShopItem) o1);
					return Unit.INSTANCE;
				}
			}

			this.promoList.addOnScrollListener(new PromoTrackingScrollListener(this.layoutManager, this.adapter, new OfferTrackingFunction()));
			// Opening at position items.size() rather than 0 leaves room to scroll left. With 3
			// items the list opens at position 3, and CarouselScrollListener jumps back to
			// position 3 whenever position 0 becomes fully visible.
			this.layoutManager.scrollToPositionWithOffset(items.size(), 0);
		}
		// A click runs the tapped item's ClickAction; the position is ignored.
		this.adapter.setClickListener(ActionInvoker.instance);
		this.adapter.setItems(items);
		// A stored choice wins over shouldExpand. With nothing stored, shouldExpand true expands
		// the list; a stored "expanded" expands it; a stored "collapsed", or shouldExpand false
		// with nothing stored, collapses it.
		if ((shouldExpand && readExpandedState().length() == 0) || (readExpandedState().length() > 0 && Intrinsics.areEqual(readExpandedState(), "expanded"))) {
			showExpanded();
		} else {
			showCollapsed();
		}
	}

	private final void trackNbaOfferSeen(ShopItem shopItem) {
		// The offer key appears in the event name and is also sent as a parameter, with a fixed
		// impression count of 1 for each event.
		String eventName = "NBA Offer Seen " + shopItem.getKey();
		AnalyticsTracker analyticsTracker = this.analytics;
		String pageName = this.pageName;
		AnalyticsTracker.AnalyticsParams analyticsParams = new AnalyticsTracker.AnalyticsParams();
		analyticsParams.put("app.siteSubSection", this.subsection);
		analyticsParams.put("app.pageNameForOnClick", this.pageName);
		analyticsParams.put("app.subIndependentOfferShown", shopItem.getKey());
		analyticsParams.put("app.subIndependentOfferImpression", "1");
		analyticsTracker.trackEvent(eventName, pageName, analyticsParams.build());
	}

	public final void showSection(@NotNull String header, @NotNull List<? extends ListItem> promoItems, boolean shouldExpand) {
		Intrinsics.checkNotNullParameter(header, "header");
		Intrinsics.checkNotNullParameter(promoItems, "promoItems");
		this.titleView.setText(header);
		this.countView.setText(String.valueOf(promoItems.size()));
		bindPromos(promoItems, shouldExpand);
		// Replaced on each showSection call, so only one toggle handler is active.
		this.headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Must run before the visibility change so the transition can capture the starting
				// layout and animate the list in or out.
				TransitionManager.beginDelayedTransition(bottomSheet, transition);
				if (expanded) {
					showCollapsed();
					// apply writes to disk in the background but updates the in-memory value at
					// once, so the next bindPromos reads the new choice.
					prefs.edit().putString("list_expanded", "collapsed").apply();
				} else {
					showExpanded();
					prefs.edit().putString("list_expanded", "expanded").apply();
				}
			}
		});
		// The sheet is made visible only after its contents are bound.
		this.bottomSheet.setVisibility(View.VISIBLE);
	}
}
