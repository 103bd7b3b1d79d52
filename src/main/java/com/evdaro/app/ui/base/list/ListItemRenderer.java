/*
 * Contract for a renderer that says which list items it can handle and builds view holders for
 * them from a parent, a click handler and an adapter. ListItemRendererDefaults binds data only by
 * setting the item on the holder, after checking both arguments for null.
 */
package com.evdaro.app.ui.base.list;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

interface ListItemRenderer<T extends ListItem> {

	boolean canHandle(ListItem listItem);

	ListViewHolder<T> createViewHolder(ViewGroup parent, Function2<? super ClickAction, ? super Integer, Unit> clickListener, ListAdapter<?> listAdapter);

	final class ListItemRendererDefaults {

		public static <R extends ListItem, T extends ListItem> void bindViewHolder(ListItemRenderer<R> $this, ListViewHolder<T> viewHolder, T data) {
			Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
			Intrinsics.checkNotNullParameter(data, "data");
			viewHolder.setItem(data);
		}
	}
}
