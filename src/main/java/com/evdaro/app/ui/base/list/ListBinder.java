/*
 * Connects a ListAdapter to a RecyclerView. attachTo installs the click handler on the adapter,
 * sets the adapter on the view, and then sets a DynamicGridLayoutManager built from the context,
 * the adapter's delegates manager and the adapter itself.
 */
package com.evdaro.app.ui.base.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ListBinder<T extends ListItem> {

	private final ListAdapter<T> listAdapter;
	private final Function2<ClickAction, Integer, Unit> itemClickListener;

	public ListBinder(ListAdapter<T> listAdapter) {
		// When no click handler is given, DefaultItemClickListener is used; it runs each
		// ClickAction and ignores the id.
		this(listAdapter, DefaultItemClickListener.INSTANCE);
		Intrinsics.checkNotNullParameter(listAdapter, "listAdapter");
	}

	public ListBinder(ListAdapter<T> listAdapter, Function2<? super ClickAction, ? super Integer, Unit> itemClickListener) {
		Intrinsics.checkNotNullParameter(listAdapter, "listAdapter");
		Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
		this.listAdapter = listAdapter;
		// The cast narrows the wildcard function type to the exact type the adapter's setter
		// takes.
		this.itemClickListener = (Function2<ClickAction, Integer, Unit>) itemClickListener;
	}

	public final ListAdapter<T> getListAdapter() {
		return this.listAdapter;
	}

	public final void attachTo(Context context, RecyclerView recyclerView) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		// Each attachTo call installs the listener again, before the adapter goes onto the view.
		this.listAdapter.setClickListener(itemClickListener);
		recyclerView.setAdapter(this.listAdapter);
		recyclerView.setLayoutManager(new DynamicGridLayoutManager(
				context,
				this.listAdapter.getDelegatesManager(),
				this.listAdapter)
		);
	}
}
