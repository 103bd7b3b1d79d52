/*
 * Turns the indexed list of test data sets into an Observable of (set, position) pairs in list
 * order, so loadTestData can map each into a list item.
 */
package com.evdaro.app.ui.settings;

import com.evdaro.core.settings.entities.TestDataSet;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;

final class TestDataFlattener implements Function<List<Pair<TestDataSet, Integer>>, ObservableSource<? extends Pair<TestDataSet, Integer>>> {

	public static final TestDataFlattener INSTANCE = new TestDataFlattener();

	private TestDataFlattener() {}

	@Override
	public ObservableSource<? extends Pair<TestDataSet, Integer>> apply(List<Pair<TestDataSet, Integer>> it) {
		// An empty list gives an Observable that completes without emitting.
		return Observable.fromIterable(it);
	}
}
