/*
 * Mutable property reference to a DynamicSpanSizeLookup's small span: get and set go through the
 * lookup's static getSmallSpan and setSmallSpan on the bound receiver, with the value passed as an
 * Integer.
 */
package com.evdaro.app.ui.base.list;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final /* synthetic */ class SmallSizeProperty extends MutablePropertyReference0Impl {
	SmallSizeProperty(DynamicGridLayoutManager.DynamicSpanSizeLookup lookup) {
		super(lookup, DynamicGridLayoutManager.DynamicSpanSizeLookup.class, "small", "getSmall()Ljava/lang/Integer;", 0);
	}

	@Override
	public Object get() {
		return DynamicGridLayoutManager.DynamicSpanSizeLookup.getSmallSpan((DynamicGridLayoutManager.DynamicSpanSizeLookup)this.receiver);
	}

	@Override
	public void set(Object value) {
		DynamicGridLayoutManager.DynamicSpanSizeLookup.setSmallSpan((DynamicGridLayoutManager.DynamicSpanSizeLookup)this.receiver, (Integer)value);
	}
}
