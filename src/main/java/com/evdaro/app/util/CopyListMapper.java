/*
 * Copies a list of list items into a new ArrayList, so downstream receives a list of its own
 * rather than the one passed in.
 */
package com.evdaro.app.util;

import com.evdaro.app.ui.base.list.ListItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

final class CopyListMapper<T, R> implements Function<List<ListItem>, List<? extends ListItem>> {
	public static final CopyListMapper INSTANCE = new CopyListMapper();

	@Override
	public final List<ListItem> apply(List<ListItem> originalList) {
		ArrayList<ListItem> copy = new ArrayList<>();
		copy.addAll(originalList);
		return copy;
	}
}
