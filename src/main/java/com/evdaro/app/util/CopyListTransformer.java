/*
 * Gathers every list item an Observable emits into one list once the upstream completes, then
 * emits a fresh copy of that list as its only value.
 */
package com.evdaro.app.util;

import com.evdaro.app.ui.base.list.ListItem;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class CopyListTransformer implements ObservableTransformer<ListItem, List<? extends ListItem>> {
	CopyListTransformer() {
	}

	@Override
	public ObservableSource<List<? extends ListItem>> apply(Observable<ListItem> upstream) {
		// An empty upstream still yields one empty list; an upstream error skips the copy and is
		// passed on.
		Observable result = upstream.toList().toObservable().map(CopyListMapper.INSTANCE);
		return result;
	}
}
