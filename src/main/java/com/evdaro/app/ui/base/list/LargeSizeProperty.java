/*
 * Mutable property reference to a DynamicSpanSizeLookup's large span: get and set go through the
 * lookup's static getLargeSpan and setLargeSpan on the bound receiver, with the value passed as an
 * Integer.
 */
package com.evdaro.app.ui.base.list;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

final /* synthetic */ class LargeSizeProperty extends MutablePropertyReference0Impl {
	LargeSizeProperty(DynamicGridLayoutManager.DynamicSpanSizeLookup lookup) {
		super(lookup, DynamicGridLayoutManager.DynamicSpanSizeLookup.class, "large", "getLarge()Ljava/lang/Integer;", 0);
	}

	@Override
	public Object get() {
		return DynamicGridLayoutManager.DynamicSpanSizeLookup.getLargeSpan((DynamicGridLayoutManager.DynamicSpanSizeLookup)this.receiver);
	}

	@Override
	public void set(Object value) {
		DynamicGridLayoutManager.DynamicSpanSizeLookup.setLargeSpan((DynamicGridLayoutManager.DynamicSpanSizeLookup)this.receiver, (Integer)value);
	}
}
