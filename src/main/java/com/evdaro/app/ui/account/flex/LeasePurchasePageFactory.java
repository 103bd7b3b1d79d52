package com.evdaro.app.ui.account.flex;

import com.evdaro.core.aem.entities.LeasePurchasePage;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function reference to the {@link LeasePurchasePage} constructor that takes the page content map.
 */
final class LeasePurchasePageFactory extends Lambda<LeasePurchasePage> implements Function1<Map<String, ? extends Object>, LeasePurchasePage> {
	/**
	 * One shared instance holds no state, so it is reused for every page request.
	 */
	public static final LeasePurchasePageFactory INSTANCE = new LeasePurchasePageFactory();

	LeasePurchasePageFactory() {
		// The arity of 1: invoke takes the Map that the LeasePurchasePage constructor takes.
		super(1);
	}

	@Override
	public final LeasePurchasePage invoke(Map<String, ? extends Object> content) {
		return new LeasePurchasePage(content);
	}
}
