/*
 * Base renderer that keeps a list item's layout resource and optional grid span size. It binds
 * data by handing it to the shared bindViewHolder default, which sets the item on the view holder.
 */
package com.evdaro.app.ui.base.list;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractListItem<T extends ListItem> implements ListItemRenderer<T> {

	private final int layoutRes;
	private final DynamicGridLayoutManager.SpanSize spanSize;

	public AbstractListItem(int layoutRes, DynamicGridLayoutManager.SpanSize spanSize) {
		this.layoutRes = layoutRes;
		this.spanSize = spanSize;
	}

	/** The span size left out: null, as the default-arguments constructor gives. */
	public AbstractListItem(int layoutRes) {
		this(layoutRes, null);
	}

	public /* synthetic */AbstractListItem(
			int layoutRes,
			DynamicGridLayoutManager.SpanSize spanSize,
			int defaultsMask,
			kotlin.jvm.internal.DefaultConstructorMarker marker) {
		// Bit 2 of the mask marks spanSize as left out and turns it into null. A mask of 2 gives
		// null whatever spanSize holds, while a mask of 0 keeps the given value.
		this(layoutRes, (defaultsMask & 2) != 0 ? null : spanSize);
	}

	public DynamicGridLayoutManager.SpanSize getSpanSize() {
		return this.spanSize;
	}

	public int getLayoutRes() {
		return this.layoutRes;
	}

	/**
	 * A null viewHolder or null data fails the not-null checks before anything is bound.
	 */
	public <T extends ListItem> void bind(ListViewHolder<T> viewHolder, T data) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		Intrinsics.checkNotNullParameter(data, "data");
		ListItemRenderer.ListItemRendererDefaults.bindViewHolder(this, viewHolder, data);
	}
}
